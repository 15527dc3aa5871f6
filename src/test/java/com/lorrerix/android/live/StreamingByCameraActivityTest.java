package com.lorrerix.android.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class StreamingByCameraActivityTest {

    @Test
    public void listsEachSentCommentOnce() throws Exception {
        StandInServer server = StandIn.server();
        server.store.sessions.put("token-1501", "1");
        UserInfoManager.getInstance().onLogin("token-1501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingByCameraActivity.class)
                .putExtra("url", "rtmp://127.0.0.1:" + server.port() + "/live/1");
        StreamingByCameraActivity activity = Robolectric.buildActivity(StreamingByCameraActivity.class, intent).setup().get();
        // the 2 s polls stop here so that no poll overlaps the one each comment sends
        activity.mTimer.cancel();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        if (activity.curTime == 0) {
            activity.requestCommentListData();
        }
        StandIn.await(() -> activity.lastID != 0);

        for (String text : new String[]{"开播啦", "今晚上新"}) {
            int before = activity.messageAdapter.getItemCount();
            activity.etMessage.setText(text);
            activity.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
            StandIn.await(() -> activity.messageAdapter.getItemCount() > before);
        }

        List<String> shown = activity.messageAdapter.getData().stream().map(c -> c.content).collect(Collectors.toList());
        assertEquals(1, Collections.frequency(shown, "开播啦"));
        assertEquals(1, Collections.frequency(shown, "今晚上新"));
        List<UserMode> data = activity.messageAdapter.getData();
        assertEquals(data.get(data.size() - 1).id, activity.lastID);
        assertEquals("", activity.etMessage.getText().toString());
    }
}
