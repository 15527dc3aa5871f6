/*
 * Starts LiveActivity with no intent and checks the stream and the chat. The NEVideoView must be
 * playing, and the message list must hold ten entries. Clicking the bid control shows a toast and
 * appends an eleventh message, whose text is read at position 10. Clicking the more control opens
 * a dialog, and its first option shows the report toast. Each click is followed by a main looper
 * idle, so posted work runs before the assertions.
 */
package com.lorrerix.auction.business.live.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrerix.auction.R;
import com.lorrerix.sdk.video.live.core.NEVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /** 直播拍卖：播放直播流、显示聊天消息；出价发出一条消息；更多菜单选举报 */
    @Test
    public void playsTheStreamShowsMessagesBidsAndOpensTheMoreMenu() {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Idles first so work posted during setup has run before the player state and message
        // count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((NEVideoView) live.findViewById(R.id.video_view)).isPlaying());
        RecyclerView messages = live.findViewById(R.id.rv_live_messages);
        assertEquals(10, messages.getAdapter().getItemCount());

        live.findViewById(R.id.tv_live_bid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("出价", ShadowToast.getTextOfLatestToast());
        assertEquals(11, messages.getAdapter().getItemCount());
        // Position 10 is the new eleventh row. findViewByPosition returns null for a row that is
        // not laid out, which is why the idle above comes first.
        TextView last = messages.getLayoutManager().findViewByPosition(10).findViewById(R.id.tv_live_message);
        assertEquals("99990", last.getText().toString());

        live.findViewById(R.id.tv_live_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_options_layout);
        // The first option in the dialog list is the report entry, as the toast text checked next
        // shows.
        options.getChildAt(0).performClick();
        assertEquals("举报", ShadowToast.getTextOfLatestToast());
    }
}
