/*
 * Covers code login in LoginActivity against the server that StandIn.server() returns, reading the
 * issued code from server.store.codes. The first test starts from MsgCenterActivity while logged
 * out and follows the intent it starts to the login page. After logging in, it checks the user,
 * that the token is a server session, and that MessageCenterActivity is started on position 1. It
 * then checks that logout removes the session and reports states 1 and then 0 to a login state
 * observer. The second test checks the toasts for an empty phone, an empty code and a wrong code.
 */
package com.lorrerix.common.service.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.common.service.business.msg.MessageCenterActivity;
import com.lorrerix.common.service.business.msg.MsgCenterActivity;
import com.lorrerix.common.service.event.RefreshEvent;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;
import com.welnovia.basic.provider.base.ProviderDataObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Differs from the phone numbers used by the other login tests, so codes stored per phone in
     * server.store.codes do not collide.
     */
    private static final String PHONE = "13900000003";

    /** 消息通知 → 未登录 → 登录页：验证码登录后令牌可用，消息中心（私信）打开；然后退出登录 */
    @Test
    public void loginWithTheIssuedCodeRunsThePendingPageThenLogout() {
        StandInServer server = StandIn.server();
        final List<Integer> states = new ArrayList<>();
        // Records each state the observer receives. The test ends by expecting exactly [1, 0],
        // login then logout.
        ProviderDataObserver<RefreshEvent> observer = event -> states.add(event.getState());
        AppManager.getInstance().observeLoginState(null, observer);

        // Opening the message center while logged out starts LoginActivity. Building the login
        // page from that intent lets the pending page be started after login.
        MsgCenterActivity notification = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(notification).getNextStartedActivity()).setup().get();
        final Button send = login.findViewById(R.id.btn_send_v_code);
        ((EditText) login.findViewById(R.id.edt_account)).setText(PHONE);
        send.performClick();
        // The send button turns disabled once the code request goes out, and only then is the code
        // read from server.store.codes.
        StandIn.await(() -> !send.isEnabled());
        ((EditText) login.findViewById(R.id.edt_v_code)).setText(server.store.codes.get(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_agreement_service)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        StandIn.await(() -> AppManager.getInstance().isLoggedIn(login));

        assertEquals(PHONE, AppManager.getInstance().getUser().getMobile());
        String token = AppManager.getInstance().getToken().getToken();
        assertTrue(server.store.sessions.containsKey(token));
        // The page started after login is the message center on position 1, and the login page
        // finishes.
        Intent pending = shadowOf(login).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(1, pending.getIntExtra("extra_position", 0));
        assertTrue(login.isFinishing());

        AppManager.getInstance().logout2(notification);
        StandIn.await(() -> !AppManager.getInstance().isLoggedIn(login));
        // Logout must also drop the token from server.store.sessions, not only clear local login
        // state.
        assertFalse(server.store.sessions.containsKey(token));
        assertEquals(List.of(1, 0), states);
        // Removed so this observer does not keep collecting after the test.
        AppManager.getInstance().removeLoginStateObserver(observer);
    }

    @Test
    public void emptyInputIsRefusedAndAWrongCodeFailsWithTheServersMessage() {
        StandInServer server = StandIn.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement_service)).setChecked(true);
        // With the agreement box checked, the input checks run in order: an empty phone is
        // reported first, then an empty code, each as a toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_account)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_send_v_code).performClick();
        StandIn.await(() -> server.store.codes.containsKey(PHONE));
        // Picks a code that differs from the issued one whichever of the two values was issued.
        String wrong = "000000".equals(server.store.codes.get(PHONE)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.edt_v_code)).setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        // Awaited rather than asserted at once, because the error toast appears only after the
        // server replies.
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppManager.getInstance().isLoggedIn(login));
    }
}
