/*
 * Drives the camera streaming screen's comment list against the test server, swapping the RxJava
 * schedulers per test to control when requests and their answers run. One test sends two comments
 * and lets more polls pass, and another holds back the answers of two comment fetches and then
 * delivers them together; both require every comment to be listed once. A third test opens the
 * screen with a bad publish URL. The controller and both Rx plugin hooks are torn down after every
 * test.
 */
package com.lorrerix.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.lorrerix.android.config.MyApp;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.server.StandInServer;
import com.lorrerix.test.StandIn;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class StreamingByCameraActivityTest {
    /**
     * Kept in a field so that the teardown can destroy whichever activity the test built.
     */
    private ActivityController<StreamingByCameraActivity> controller;

    @After
    public void reset() {
        controller.destroy();
        // Clears the scheduler handlers a test installed, so the next test starts with the default
        // schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void listsEachSentCommentOnce() {
        // requests run on the main thread, so that the 2 s polls and the one a comment sends never overlap
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        StandInServer server = StandIn.server();
        server.store.sessions.put("token-1501", "1");
        UserInfoManager.getInstance().onLogin("token-1501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingByCameraActivity.class)
                .putExtra("url", "rtmp://127.0.0.1:" + server.port() + "/live/1");
        controller = Robolectric.buildActivity(StreamingByCameraActivity.class, intent).setup();
        StreamingByCameraActivity activity = controller.get();
        // Waits for lastID to leave zero before typing, which the test takes to mean that the
        // first comment load has come back.
        StandIn.await(() -> activity.lastID != 0);

        for (String text : new String[]{"开播啦", "今晚上新"}) {
            // The count is read before each send, so the wait below ends only once that comment
            // itself is listed.
            int before = activity.messageAdapter.getItemCount();
            activity.etMessage.setText(text);
            activity.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
            StandIn.await(() -> activity.messageAdapter.getItemCount() > before);
        }
        int polls = activity.curTime;
        // curTime is read as a poll count: letting four more polls pass gives later fetches the
        // chance to list a comment a second time.
        StandIn.await(() -> activity.curTime >= polls + 4);

        List<String> shown = activity.messageAdapter.getData().stream().map(c -> c.content).collect(Collectors.toList());
        assertEquals(1, Collections.frequency(shown, "开播啦"));
        assertEquals(1, Collections.frequency(shown, "今晚上新"));
        assertEquals("", activity.etMessage.getText().toString());
    }

    @Test
    public void aPollAndTheFetchOfASentCommentInFlightTogetherListEachCommentOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<Runnable> answers = new ArrayList<>();
        // Main-thread work is queued in answers instead of run, so both fetches below complete on
        // the trampoline before either answer is applied.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.from(answers::add));
        StandInServer server = StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingByCameraActivity.class)
                .putExtra("url", "rtmp://127.0.0.1:" + server.port() + "/live/1");
        controller = Robolectric.buildActivity(StreamingByCameraActivity.class, intent).setup();
        StreamingByCameraActivity activity = controller.get();

        // Two fetches in a row play the part of a poll and of the fetch that follows a sent
        // comment, and both are issued before either answer is handled.
        activity.requestCommentListData();
        activity.requestCommentListData();
        // Runs the queued answers oldest first; anything a running answer queues is taken by the
        // same loop until none remain.
        while (!answers.isEmpty()) {
            answers.remove(0).run();
        }
        List<Integer> ids = activity.messageAdapter.getData().stream().map(c -> c.id).collect(Collectors.toList());
        assertFalse(ids.isEmpty());
        // Equal sizes for the id list and its set mean that no id is listed twice.
        assertEquals(new HashSet<>(ids).size(), ids.size());
    }

    @Test
    public void aMalformedPublishUrlClosesTheScreen() {
        StandIn.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingByCameraActivity.class)
                .putExtra("url", "rtmp://live/room 1");
        // Only create() runs, because the screen is expected to be finishing by the end of
        // onCreate.
        controller = Robolectric.buildActivity(StreamingByCameraActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        assertEquals("推流地址无效", ShadowToast.getTextOfLatestToast());
    }
}
