/*
 * Logs a user in through MinePages.login and adds two communityMessages addressed to that user id
 * to the server store. It then starts a chat with AppManager.startChat2 from a plain Activity. The
 * chat intent opens MsgCenterActivity, which starts MessageCenterActivity. The center first shows
 * the empty-data text, and selecting tab 0 lists both messages in the order they were added.
 */
package com.lorrerix.common.service.business.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.mine.MinePages;
import com.lorrerix.test.Screen;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /** 私信（IM 入口）打开消息中心：私信页是空视图，消息页列出当前用户的消息 */
    @Test
    public void privateLetterOpensTheMessageCenterWhoseMessageTabListsTheUsersMessages() {
        JsonObject user = MinePages.login("{\"mobile\":\"13800002501\"}");
        for (String text : new String[]{"拍品已成交", "订单已发货"}) {
            // receiveUserId is spliced in as the raw JSON value of the user's id, so both messages
            // go to the logged-in user.
            StandIn.server().store.add("communityMessages", new Gson().fromJson("{\"receiveUserId\": " + user.get("id")
                    + ", \"messageTitle\": \"通知\", \"messageText\": \"" + text + "\"}", JsonObject.class));
        }
        Activity blogger = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().startChat2(blogger, "1701");
        Intent chat = shadowOf(blogger).getNextStartedActivity();
        assertEquals("1701", chat.getStringExtra("extra_account"));
        Activity entry = Robolectric.buildActivity(MsgCenterActivity.class, chat).setup().get();
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // Checked before switching tabs, so the center opens on the empty private letter view.
        assertTrue(Screen.texts(center).contains("暂无数据"));

        ((TabLayout) center.findViewById(R.id.tab_message_center)).getTabAt(0).select();
        // Each message shows as its title then its text, one per line, in insertion order.
        StandIn.await(() -> Screen.texts(center).contains("通知\n拍品已成交\n通知\n订单已发货"));
    }
}
