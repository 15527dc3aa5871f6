package com.lorrerix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.mine.buyer.widget.ChooseAddressDialogBuilder;
import com.lorrerix.mine.seller.widget.SelectTimeDialogBuilder;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinePayTest extends MinePages {
    /** 充值走支付宝（支付单未付），再用余额缴保证金：错密码被拒，对密码扣款，余额的观察者看到新余额 */
    @Test
    public void rechargeThenPayCashDepositByBalance() {
        JsonObject user = login("{\"mobile\":\"13800007011\",\"balance\":600.0}");
        // The payment password row is keyed by the new user's id. Without it, the balance path
        // goes to the set-password prompt instead, as in balancePayWithoutPasswordGoesToSecurity.
        StandIn.server().store.add("payPwds", new Gson().fromJson("{\"userId\":\"" + user.get("id").getAsString() + "\",\"pwd\":\"246810\"}", JsonObject.class));
        Activity recharge = open(home(), "/mine/recharge");
        // The balance arrives from the server after the page is built, so the test waits for
        // 600.00 rather than reading it at once.
        StandIn.await(() -> text(recharge, R.id.tv_balance).contains("600.00"));
        ((EditText) recharge.findViewById(R.id.edt_recharge_amount)).setText("100");
        // Alipay is picked before submitting. The payment never completes here, so the app reports
        // 支付未完成 and the server keeps a pay order of 100 that stays unpaid.
        recharge.findViewById(R.id.ctv_ali_pay).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        StandIn.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject payOrder = StandIn.server().store.find("payOrders", "userId", user.get("id").getAsString());
        assertEquals(100, payOrder.get("amount").getAsDouble(), 0);
        assertFalse(payOrder.get("paid").getAsBoolean());

        // The recharge page stays open, because MinePages closes pages only after the test, so its
        // balance observer is still live for the check further down.
        Activity deposit = open(recharge, "/seller_mine/pay_cash_deposit");
        // The deposit due is 500.00 against a balance of 600.00, so paying by balance is possible
        // here.
        StandIn.await(() -> text(deposit, R.id.tv_cash_deposit).contains("500.00") && text(deposit, R.id.ctv_balance).contains("600.00"));
        deposit.findViewById(R.id.ctv_balance).performClick();
        deposit.findViewById(R.id.btn_pay).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The password view comes from the common service module's resources, hence the fully
        // qualified R.
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(com.lorrerix.common.service.R.id.pwd_input_view);
        // No confirm click follows: entering the digits is enough for the dialog to submit. The
        // wrong code leaves the balance at 600.
        pwd.setText("000000");
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(600, user.get("balance").getAsDouble(), 0);
        pwd.setText("246810");
        // 600 minus the 500 deposit leaves 100.00. The new value shows up on the earlier recharge
        // page, not on the page that paid.
        StandIn.await(() -> text(recharge, R.id.tv_balance).contains("100.00"));
        assertEquals(500, user.get("bond").getAsDouble(), 0);
        StandIn.await(() -> text(deposit, R.id.tv_cash_deposit).contains("已缴纳"));
    }

    /** 余额缴保证金时连点两下支付：只留一个密码框开着 */
    @Test
    public void aDoubleTapOnPayLeavesOnePasswordDialogOpen() {
        JsonObject user = login("{\"mobile\":\"13800007013\",\"balance\":600.0}");
        StandIn.server().store.add("payPwds", new Gson().fromJson("{\"userId\":\"" + user.get("id").getAsString() + "\",\"pwd\":\"246810\"}", JsonObject.class));
        Activity deposit = open(home(), "/seller_mine/pay_cash_deposit");
        StandIn.await(() -> text(deposit, R.id.tv_cash_deposit).contains("500.00") && text(deposit, R.id.ctv_balance).contains("600.00"));
        deposit.findViewById(R.id.ctv_balance).performClick();
        // The two taps come one after the other with no looper pass between them, so each reaches
        // the pay handler.
        deposit.findViewById(R.id.btn_pay).performClick();
        deposit.findViewById(R.id.btn_pay).performClick();
        // Both taps end up with a shown dialog. The test then lets the looper settle and requires
        // that exactly one of them is still showing.
        StandIn.await(() -> passwordDialogs(false) == 2);
        StandIn.settle();
        assertEquals(1, passwordDialogs(true));
    }

    /**
     * Counts the dialogs Robolectric has seen shown that contain the password input. With
     * showingOnly true, dialogs since dismissed are left out.
     */
    private static long passwordDialogs(boolean showingOnly) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(com.lorrerix.common.service.R.id.pwd_input_view) != null && (!showingOnly || d.isShowing()))
                .count();
    }

    /** 没有支付密码：余额支付提示去设置，设置页存下密码 */
    @Test
    public void balancePayWithoutPasswordGoesToSecurity() {
        JsonObject user = login("{\"mobile\":\"13800007012\",\"balance\":900.0}");
        Activity deposit = open(home(), "/seller_mine/pay_cash_deposit");
        // Only the presence of a deposit amount is checked here, while the balance must reach
        // 900.00 before paying.
        StandIn.await(() -> text(deposit, R.id.tv_cash_deposit).length() > 0 && text(deposit, R.id.ctv_balance).contains("900.00"));
        deposit.findViewById(R.id.ctv_balance).performClick();
        deposit.findViewById(R.id.btn_pay).performClick();
        // With no password stored for this user, the pay button brings up an AlertDialog instead
        // of the password dialog. Its positive button starts the security page.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity security = next(deposit);
        assertEquals("支付密码", security.getTitle().toString());
        ((EditText) security.findViewById(R.id.edt_new_pwd)).setText("112233");
        security.findViewById(R.id.btn_confirm).performClick();
        // The security page finishes once its confirm has been handled, and only then is the store
        // checked for the new password.
        StandIn.await(security::isFinishing);
        assertEquals("112233", StandIn.server().store.find("payPwds", "userId", user.get("id").getAsString()).get("pwd").getAsString());
    }

    /** 我的拍卖列出买家参拍的拍品；开店说明去缴保证金，余额不足去充值 */
    @Test
    public void auctionActionAndShopApplyPages() {
        // No balance is given, so the deposit page later shows 0.00 and offers 充值 instead of
        // paying.
        JsonObject user = login("{\"mobile\":\"13800007013\"}");
        StandIn.server().store.add("buyerAuctions", new Gson().fromJson("{\"userId\":\"" + user.get("id").getAsString()
                + "\",\"auctionTitle\":\"宋青白瓷小碗\",\"dqPrice\":1200}", JsonObject.class));
        Activity auctions = open(home(), "/mine_buyer/auction_action");
        // The list row is created only after the server answers, so the test waits for the title
        // view to exist.
        StandIn.await(() -> auctions.findViewById(R.id.tv_auction_title) != null);
        assertEquals("宋青白瓷小碗", text(auctions, R.id.tv_auction_title));
        // dqPrice 1200 is shown as the current price with two decimals.
        assertEquals("当前价 ¥1200.00", text(auctions, R.id.tv_auction_price));

        Activity explain = open(home(), "/seller_mine/shop_apply_explain");
        explain.findViewById(R.id.btn_apply).performClick();
        Activity deposit = next(explain);
        assertEquals("缴纳保证金", deposit.getTitle().toString());
        StandIn.await(() -> "充值".equals(text(deposit, R.id.tv_balance_action)) && text(deposit, R.id.ctv_balance).contains("0.00"));
        // The balance action reads 充值 because the balance falls short of the deposit, and tapping
        // it starts the recharge page.
        deposit.findViewById(R.id.tv_balance_action).performClick();
        assertEquals("充值", next(deposit).getTitle().toString());
    }

    /** 地址从 assets/province_data.xml 读；结束日最后一天只有最后一小时受分钟限制 */
    @Test
    public void addressAndTimeDialogs() {
        Activity activity = home();
        List<String> picked = new ArrayList<>();
        ChooseAddressDialogBuilder address = new ChooseAddressDialogBuilder(activity);
        address.setOnSelectedCallback((a, b, c) -> picked.add(a + b + c));
        address.create().show();
        View view = address.getContentView();
        NumberPicker provinces = view.findViewById(com.lorrerix.common.service.R.id.np_province);
        // Moves the province picker from index 0 to 1 and confirms without touching city or
        // district. This yields the second province together with its first city and district from
        // the assets file.
        address.onValueChange(provinces, 0, 1);
        view.findViewById(com.lorrerix.common.service.R.id.tv_confirm).performClick();
        assertEquals("[江西省景德镇市珠山区]", picked.toString());

        // The time dialog reuses the address layout, so its day, hour and minute pickers are found
        // by the province, city and district ids.
        SelectTimeDialogBuilder time = new SelectTimeDialogBuilder(activity);
        Calendar start = Calendar.getInstance();
        // The start time is 10:15, and the hour and minute caps below are derived from it.
        start.set(2026, 0, 1, 10, 15);
        time.setCalendar(start);
        NumberPicker days = time.getContentView().findViewById(com.lorrerix.common.service.R.id.np_province);
        NumberPicker hours = time.getContentView().findViewById(com.lorrerix.common.service.R.id.np_city);
        NumberPicker minutes = time.getContentView().findViewById(com.lorrerix.common.service.R.id.np_district);
        // Choosing day index 3 puts the dialog on the last day. There the hours are capped at the
        // start's hour, 0 to 10, giving 11 entries, while an hour before 10 still gets all 12
        // minute entries.
        time.onValueChange(days, 0, 3);
        assertEquals(11, hours.getMaxValue() + 1);
        assertEquals(12, minutes.getMaxValue() + 1);
        // Choosing hour 10, the last hour, caps the minutes at the start's 15, leaving 4 entries.
        time.onValueChange(hours, 0, 10);
        assertEquals(4, minutes.getMaxValue() + 1);
    }
}
