/*
 * Drives buyer and seller order action views and order pages against orders added to the
 * StandInServer store, and watches each order's orderStatus change as actions are clicked. order
 * adds a JSON order and gives it an orderNo built from its id, and model turns that JSON into the
 * OrderModel the views take. confirm, reason and more click through the confirm dialog, the reason
 * dialog and the more-menu popup, and await polls an order's status. login, home, track, text,
 * next and open are inherited from MinePages.
 */
package com.lorrerix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.common.service.R;
import com.lorrerix.mine.buyer.business.order.OrderEvaluateActivity;
import com.lorrerix.mine.buyer.business.order.OrderPayActivity;
import com.lorrerix.mine.buyer.business.order.event.OrderEvent;
import com.lorrerix.mine.business.order.OrderCommentActivity;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.seller.business.order.event.OrderEventObserver;
import com.lorrerix.mine.seller.widget.OrderGoodsDescView;
import com.lorrerix.mine.widget.OrderHeaderView;
import com.lorrerix.mine.widget.OrderReceiverAddressView;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineOrderTest extends MinePages {

    /**
     * The store sets the id on add, and orderNo becomes T plus that id, so id 12 gives T12. The
     * returned object is the one the server changes later, which is what await and has("isDelay")
     * rely on.
     */
    private static JsonObject order(String json) {
        JsonObject order = StandIn.server().store.add("shopOrders", new Gson().fromJson(json, JsonObject.class));
        order.addProperty("orderNo", "T" + order.get("id").getAsString());
        return order;
    }

    /**
     * Builds a snapshot of the order at this moment. After a status change the view needs a new
     * model, which is why the tests call model again.
     */
    private static OrderModel model(JsonObject order) {
        return new Gson().fromJson(order, OrderModel.class);
    }

    private static void confirm() {
        // The dialog may only open after a request returns, so this waits until the newest dialog
        // is a showing AlertDialog before pressing its positive button.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types the reason into the latest reason dialog and confirms it. */
    private static void reason(String reason) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_reason)).setText(reason);
        // Reason dialogs are confirmed through their tv_confirm view, not through AlertDialog
        // buttons.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static void await(JsonObject order, int status) {
        // Polls the stored order, which the server updates in place, until orderStatus equals
        // status.
        StandIn.await(() -> order.get("orderStatus").getAsInt() == status);
    }

    private static void more(View actionView, String item) {
        actionView.findViewById(R.id.tv_action_more).performClick();
        // The more button opens a popup window. The item is found by its visible text, and the
        // first match is clicked.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws IndexOutOfBoundsException when no view in the menu carries the text.
        found.get(0).performClick();
    }

    /** 买家：查看物流、延时收货、确认收货（2 → 3）、申请退款（1 → 5，事件带回）、取消退款（5 → 1）、申请售后拨打客服 */
    @Test
    public void buyerOrderActions() {
        // Each test uses a different mobile, so it gets its own user; the returned JSON holds the
        // id used as buyerId.
        JsonObject buyer = login("{\"mobile\":\"13800007021\"}");
        String buyerId = buyer.get("id").getAsString();
        AppCompatActivity activity = (AppCompatActivity) home();
        com.lorrerix.mine.buyer.widget.OrderActionView view = new com.lorrerix.mine.buyer.widget.OrderActionView(activity);
        activity.setContentView(view);
        List<Integer> refreshed = new ArrayList<>();
        // Records the action code each refresh request passes, and the list keeps them in order.
        view.setOnRequestRefreshListener((position, action) -> refreshed.add(action));
        List<String> events = new ArrayList<>();
        // Buyer order events are recorded as orderNo:action strings.
        com.lorrerix.mine.buyer.business.order.event.OrderEventObservable.getInstance()
                .register(activity, (OrderEvent e) -> events.add(e.getOrderNo() + ":" + e.getAction()));

        JsonObject received = order("{\"orderStatus\":2,\"buyerId\":" + buyerId + ",\"sellerId\":1,\"price\":300}");
        view.setOrderModel(model(received));
        // At status 2 the negative button opens logistics, the neutral one delays receipt and the
        // positive one confirms receipt.
        view.findViewById(R.id.stv_action_negative).performClick();
        assertEquals(LogisticsInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.stv_action_neutral).performClick();
        // The delay is seen as an isDelay field appearing on the stored order.
        StandIn.await(() -> received.has("isDelay"));
        view.findViewById(R.id.stv_action_positive).performClick();
        confirm();
        await(received, 3);
        // The delay and the receipt each ask for one refresh, giving codes 8 and then 7.
        StandIn.await(() -> refreshed.size() == 2);
        assertEquals(List.of(8, 7), refreshed);

        JsonObject paid = order("{\"orderStatus\":1,\"buyerId\":" + buyerId + ",\"sellerId\":1,\"price\":300}");
        view.setOrderModel(model(paid));
        // On a paid order the positive button asks for a refund reason. The refund moves the order
        // from 1 to 5 and sends one buyer event with action 1.
        view.findViewById(R.id.stv_action_positive).performClick();
        reason("不想要了");
        await(paid, 5);
        StandIn.await(() -> !events.isEmpty());
        assertEquals(List.of(paid.get("orderNo").getAsString() + ":1"), events);
        // The model is rebuilt from the stored order, now at 5, so the positive button cancels the
        // refund and returns the order to 1.
        view.setOrderModel(model(paid));
        view.findViewById(R.id.stv_action_positive).performClick();
        confirm();
        await(paid, 1);

        // The received order is now at 3, and with its rebuilt model the negative button dials the
        // service number from resources.
        view.setOrderModel(model(received));
        view.findViewById(R.id.stv_action_negative).performClick();
        assertEquals("tel:" + activity.getString(com.lorrerix.mine.R.string.service_mobile), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** 买家：付款页（余额 + 支付密码，0 → 1）、评价页、查看评价 */
    @Test
    public void buyerPayEvaluateAndLookComment() {
        JsonObject buyer = login("{\"mobile\":\"13800007022\",\"balance\":500.0}");
        String buyerId = buyer.get("id").getAsString();
        // Stores 123123 as this buyer's pay password, the same digits typed into the password
        // dialog below.
        StandIn.server().store.add("payPwds", new Gson().fromJson("{\"userId\":\"" + buyerId + "\",\"pwd\":\"123123\"}", JsonObject.class));
        AppCompatActivity activity = (AppCompatActivity) home();
        com.lorrerix.mine.buyer.widget.OrderActionView view = new com.lorrerix.mine.buyer.widget.OrderActionView(activity);
        activity.setContentView(view);

        JsonObject unpaid = order("{\"orderStatus\":0,\"buyerId\":" + buyerId + ",\"sellerId\":1,\"price\":300,\"bond\":100,\"auctionTitle\":\"青花小罐\"}");
        view.setOrderModel(model(unpaid));
        // At status 0 the positive button starts OrderPayActivity for a result, and the test
        // builds the page from that intent.
        view.findViewById(R.id.stv_action_positive).performClick();
        Intent payIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity pay = track(Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup());
        // The amount to pay is the price minus the bond: 300 − 100 is shown as ¥200.00.
        assertEquals("¥200.00", text(pay, com.lorrerix.mine.R.id.tv_real_pay_price));
        // The balance is loaded from the server, so the test waits for 500.00 before choosing it.
        StandIn.await(() -> text(pay, R.id.ctv_balance).contains("500.00"));
        pay.findViewById(R.id.ctv_balance).performClick();
        pay.findViewById(com.lorrerix.mine.R.id.btn_pay).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input_view)).setText("123123");
        // Typing the six digits completes the payment: the order reaches 1 and the pay page
        // finishes.
        await(unpaid, 1);
        StandIn.await(pay::isFinishing);
        // The balance falls from 500 by 200 to 300.
        assertEquals(300, buyer.get("balance").getAsDouble(), 0);

        JsonObject done = order("{\"orderStatus\":3,\"buyerId\":" + buyerId + ",\"sellerId\":1,\"price\":300}");
        view.setOrderModel(model(done));
        view.findViewById(R.id.stv_action_positive).performClick();
        // A finished order with no comment yet opens OrderEvaluateActivity from the positive
        // button.
        Activity evaluate = track(Robolectric.buildActivity(OrderEvaluateActivity.class, shadowOf(activity).getNextStartedActivity()).setup());
        ((AppCompatRatingBar) evaluate.findViewById(com.lorrerix.mine.R.id.rating_bar)).setRating(4);
        ((EditText) evaluate.findViewById(com.lorrerix.mine.R.id.edt_comment_content)).setText("釉色温润");
        evaluate.findViewById(com.lorrerix.mine.R.id.btn_submit).performClick();
        StandIn.await(evaluate::isFinishing);

        // After the evaluation, the rebuilt model makes the same button open OrderCommentActivity
        // instead.
        view.setOrderModel(model(done));
        view.findViewById(R.id.stv_action_positive).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), look.getComponent().getClassName());
        Activity comment = track(Robolectric.buildActivity(OrderCommentActivity.class, look).setup());
        StandIn.await(() -> "釉色温润".equals(text(comment, com.lorrerix.mine.R.id.tv_comment_content)));
    }

    /** 卖家：发货（1 → 2）、拒绝退款带原因（5 → 6）、同意退货（7 → 4）、无收货地址联系买家、回评与查看评价 */
    @Test
    public void sellerOrderActions() {
        JsonObject seller = login("{\"mobile\":\"13800007023\"}");
        String sellerId = seller.get("id").getAsString();
        AppCompatActivity activity = (AppCompatActivity) home();
        com.lorrerix.mine.seller.widget.OrderActionView view = new com.lorrerix.mine.seller.widget.OrderActionView(activity);
        activity.setContentView(view);
        List<Integer> events = new ArrayList<>();
        com.lorrerix.mine.seller.business.order.event.OrderEventObservable.getInstance()
                .register(activity, (OrderEventObserver e) -> events.add(e.getAction()));

        // buyerPhone is set here for the call check further down.
        JsonObject paid = order("{\"orderStatus\":1,\"buyerId\":7001,\"sellerId\":" + sellerId + ",\"price\":300,\"buyerPhone\":\"13800007001\"}");
        view.setOrderModel(model(paid));
        // On a paid order the positive button opens the shipping dialog. The express name and
        // number are typed and confirmed, moving the order from 1 to 2.
        view.findViewById(R.id.stv_action_positive).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.lorrerix.mine.R.id.edt_express_name)).setText("shunfeng");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.lorrerix.mine.R.id.edt_express_no)).setText("SF123");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(paid, 2);
        assertEquals("SF123", paid.get("expressNo").getAsString());

        JsonObject refund = order("{\"orderStatus\":5,\"buyerId\":7001,\"sellerId\":" + sellerId + ",\"price\":300,\"refund\":{\"refundReasons\":\"不想要了\"}}");
        view.setOrderModel(model(refund));
        more(view, "拒绝退款");
        reason("已发货，请收货后申请退货");
        await(refund, 6);
        assertEquals("已发货，请收货后申请退货", refund.getAsJsonObject("refund").get("refuseRefundReasons").getAsString());
        // Shipping and the refund refusal each send one seller event, giving codes 3 and then 4.
        assertEquals(List.of(3, 4), events);

        JsonObject returning = order("{\"orderStatus\":7,\"buyerId\":7001,\"sellerId\":" + sellerId + ",\"price\":300}");
        view.setOrderModel(model(returning));
        // Agreeing to a return moves the order from 7 to 4 once the confirm dialog is accepted.
        more(view, "同意退货");
        confirm();
        await(returning, 4);

        // Round-trips the paid order, which has no buyerReceiveAddress, through a Parcel.
        // setDataPosition(0) rewinds the parcel so OrderModel.CREATOR reads from the start.
        Parcel parcel = Parcel.obtain();
        model(paid).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        view.setOrderModel(OrderModel.CREATOR.createFromParcel(parcel));
        view.findViewById(R.id.stv_action_call).performClick();
        // The call button dials the order's buyerPhone.
        assertEquals("tel:13800007001", shadowOf(activity).getNextStartedActivity().getDataString());

        // With isComment 1 and an orderComment set, the positive button opens the reply page.
        JsonObject commented = order("{\"orderStatus\":3,\"buyerId\":7001,\"sellerId\":" + sellerId + ",\"price\":300,\"isComment\":1,\"orderComment\":{\"score\":5,\"replyContent\":\"很好\"}}");
        view.setOrderModel(model(commented));
        view.findViewById(R.id.stv_action_positive).performClick();
        Activity reply = next(activity);
        ((EditText) reply.findViewById(com.lorrerix.mine.R.id.edt_reply_content)).setText("感谢惠顾");
        reply.findViewById(com.lorrerix.mine.R.id.btn_submit).performClick();
        StandIn.await(reply::isFinishing);
        // The model is rebuilt after the reply, and the more menu's 查看评价 opens the comment detail,
        // where the reply must appear.
        view.setOrderModel(model(commented));
        more(view, "查看评价");
        Activity detail = next(activity);
        StandIn.await(() -> "感谢惠顾".equals(text(detail, com.lorrerix.mine.R.id.tv_reply_content)));
    }

    /** 订单头的状态文字、收货地址的快递行、卖家拍品的保证金行；全部评价列出店铺收到的评价 */
    @Test
    public void orderViewsAndAllComments() {
        JsonObject seller = login("{\"mobile\":\"13800007024\"}");
        // A single order at status 9 feeds the header, address and goods views, with a bond of
        // 100, a buyer nickname and express fields.
        JsonObject order = order("{\"orderStatus\":9,\"buyerId\":7001,\"sellerId\":" + seller.get("id").getAsString()
                + ",\"price\":300,\"bond\":100,\"buyerNickName\":\"青瓷买家\",\"expressName\":\"shunfeng\",\"expressNo\":\"SF1\","
                + "\"buyerReceiveAddress\":{\"receiveName\":\"李青\"},\"isComment\":1,\"orderComment\":{\"score\":4,\"replyContent\":\"发货很快\"}}");
        Activity activity = home();
        OrderHeaderView header = new OrderHeaderView(activity);
        // With false passed, the header shows the buyer nickname and 售后(小二介入) for status 9.
        header.setOrderModel(model(order), false);
        assertEquals("青瓷买家", ((android.widget.TextView) header.findViewById(com.lorrerix.mine.R.id.tv_nickname)).getText().toString());
        assertEquals("售后(小二介入)", ((android.widget.TextView) header.findViewById(com.lorrerix.mine.R.id.tv_order_status)).getText().toString());
        OrderReceiverAddressView address = new OrderReceiverAddressView(activity);
        address.setOrderDetailModel(model(order));
        // The express line joins the name and the number as 快递：name(单号：number).
        assertEquals("快递：shunfeng(单号：SF1)", ((android.widget.TextView) address.findViewById(com.lorrerix.mine.R.id.tv_express_type)).getText().toString());
        OrderGoodsDescView goods = new OrderGoodsDescView(activity);
        // With false as the first argument, the goods view shows the bond formatted as ¥100.00.
        goods.setOrderModel(false, model(order));
        assertEquals("保证金：¥100.00", ((android.widget.TextView) goods.findViewById(com.lorrerix.mine.R.id.tv_cash_deposit)).getText().toString());

        // The all-comment list loads from the server, so the test waits until a comment row exists
        // before reading it.
        Activity comments = open(activity, "/seller_mine/all_comment");
        StandIn.await(() -> comments.findViewById(com.lorrerix.mine.R.id.tv_comment_content) != null);
        assertEquals("发货很快", text(comments, com.lorrerix.mine.R.id.tv_comment_content));
    }
}
