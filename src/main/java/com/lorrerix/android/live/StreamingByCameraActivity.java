/*
 * Runs a live broadcast from the device camera while showing and posting comments for a live room.
 * onCreate binds views and reads the publish url from the "url" extra, then init sets up the
 * comment list, a one-second timer that polls comments, and a MediaStreamingManager prepared with
 * fixed audio, video and camera settings. The manager reports back through the four listener
 * interfaces; reaching READY, or a restart request, starts streaming on a new thread. Lifecycle
 * methods forward resume and pause to the manager, and lastID, shared by the poll and the send
 * path, marks how far comments have been loaded.
 */
package com.lorrerix.android.live;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.LiveCommentModel;
import com.lorrerix.android.module.adapter.LiveMessageAdapter;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.KeyBoradUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StreamingByCameraActivity extends BaseActivity implements StreamingStateChangedListener
        , StreamStatusCallback, AudioSourceCallback, StreamingSessionListener {

    /**
     * Assigned in init after the profile is built; the threads that start streaming check it for
     * null.
     */
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    private String mUrl;
    private String TAG = "StreamingByCameraActivity";

    CameraPreviewFrameView mCameraPreviewSurfaceView;

    LiveMessageAdapter messageAdapter;

    /**
     * Tick counter of the poll timer, advanced on the UI thread once per second.
     */
    int curTime;
    Timer mTimer;
    /**
     * Room whose comments are fetched and to which comments are posted; fixed to "1" here.
     */
    String mRoomID="1";
    /**
     * Id of the newest comment shown; 0 means none loaded yet, which makes the next non-empty
     * answer replace the adapter's data instead of appending.
     */
    int lastID;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.list_message)
    RecyclerView listMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_streaming);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("url");
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll timer so its task no longer posts fetches after the activity is gone.
        mTimer.cancel();
    }

    private void init() {
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts a comment and consumes the event; other
                // actions fall through.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    onComment();
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        listMessage.setLayoutManager(linearLayoutManager);
        messageAdapter = new LiveMessageAdapter(R.layout.item_live_message,new ArrayList<>());
        listMessage.setAdapter(messageAdapter);

        mCameraPreviewSurfaceView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);

        // poll comments every other tick
        mTimer = new Timer();
        // First tick after 10 ms, then every 1000 ms; with the even-tick check that gives fetches
        // at about 0 s, 2 s, 4 s. The timer is created before the try below, so onDestroy can
        // cancel it even when setup fails.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread; moving to the UI thread keeps the curTime
                // update and the fetch start on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if(curTime%2==0){
                            requestCommentListData();
                        }
                        curTime++;
                    }
                });
            }
        },10,1000);


        try {
            mProfile = new StreamingProfile();
            // Encoding size 720 by 1280, audio at 44100 Hz and 48 * 1024 = 49152 bit/s, video at
            // 20 fps and 1800 * 1024 = 1843200 bit/s.
            mProfile.setPreferredVideoEncodingSize(720, 1280);

            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1800 * 1024,60, StreamingProfile.H264Profile.HIGH);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            mProfile.setAVProfile(avProfile);

            mProfile.setPublishUrl(mUrl);
            mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
            // With automatic adjustment the video bitrate moves between 1024 * 1000 = 1024000 and
            // 1024000 * 12 / 5 = 2457600 bit/s; the int product 12288000 is formed before
            // dividing.
            mProfile.setVideoAdaptiveBitrateRange(1024 * 1000, 1024 * 1000 * 12 / 5);
            mProfile.setVideoQuality(10);
            mProfile.setAudioQuality(20);
            mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);

            CameraStreamingSetting setting = new CameraStreamingSetting();
            setting.setCameraId(1)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            CameraStreamingSetting.FaceBeautySetting faceBeautySetting = new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f);
            setting.setFaceBeautySetting(faceBeautySetting).setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

            // The manager draws into mCameraPreviewSurfaceView and is prepared with the camera
            // setting and profile above before the four listeners are registered.
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC); // hw codec
            mMediaStreamingManager.prepare(setting, mProfile);

            // This activity implements every listener, so state, session, status and audio
            // callbacks all arrive in the methods below.
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);



        } catch (URISyntaxException e) {
            // When this is caught the manager is never created; finishing from onCreate skips
            // onResume and onPause, which would use it.
            e.printStackTrace();
            // without a publish url there is nothing to stream
            ToastUtils.show("推流地址无效");
            finish();
        }
    }

    /**
     * Fetches comments for mRoomID from lastID, then scrolls to the end. A null data body, or an
     * answer that another one has overtaken, returns before scrolling; an empty list leaves the
     * adapter as it is but still scrolls.
     */
    public void requestCommentListData(){
        // a poll and the fetch a sent comment starts can both be in flight after the same lastID;
        // once one answer has moved lastID on, the other one's comments are already shown
        final int askedAfter = lastID;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getLiveComment(mRoomID, lastID), new SimpleSubscriber<LiveCommentModel>() {
            @Override
            protected void _onNext(LiveCommentModel liveCommentModel) {
                // Called first, so it runs on every answer, even one that returns early below.
                getLoadDialogAndDismiss();
                if(liveCommentModel.data==null || askedAfter != lastID)return;
                if(liveCommentModel.data.commentList!=null && liveCommentModel.data.commentList.size()>0){
                    // Example: lastID 0 and answer ids 5, 6, 7 replace the adapter's data and set
                    // lastID to 7; a later answer with 8 and 9 is appended and sets it to 9.
                    if(lastID==0){
                        messageAdapter.setNewData(liveCommentModel.data.commentList);
                    }else{
                        messageAdapter.addData(liveCommentModel.data.commentList);
                    }
                    lastID = liveCommentModel.data.commentList.get(liveCommentModel.data.commentList.size()-1).id;
                }
                onSendMessage();
            }

            // Errors are ignored; the next poll asks again from the unchanged lastID.
            @Override
            protected void _onError(String s) {

            }
        });
    }

    private void onComment(){
        // Body holds liveRoomId from mRoomID plus the typed content; blank input stops before any
        // request is made.
        HashMap<String,String> map = new HashMap<>();
        map.put("liveRoomId",mRoomID);
        String content = etMessage.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.show("评论不能为空");
            return;
        }
        map.put("content",content);
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onCommentLive(map)
                , new SimpleSubscriber<BaseModel>() {
                    @Override
                    protected void _onNext(BaseModel s) {
                        // retCode 0 means the post was accepted: scroll, fetch the new comments
                        // from lastID, then clear the input and hide the keyboard; any other code
                        // shows the server's errorMsg and keeps the text.
                        if(s.retCode==0){
                            onSendMessage();
                            requestCommentListData();
                            etMessage.setText("");
                            KeyBoradUtils.closeKeyborad(etMessage,StreamingByCameraActivity.this);
                        }else{
                            ToastUtils.show(s.errorMsg);
                        }
                    }

                    @Override
                    protected void _onError(String s) {
                        // Request errors show their message and leave the typed text for another
                        // try.
                        ToastUtils.show(s);
                    }
                });
    }


    public void onSendMessage(){
        // With 10 items the target is position 9, the last one.
        listMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
    }


    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // READY starts streaming on a new thread so this callback returns without waiting;
                // the null check covers a manager that was never created.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            // States after READY are only logged; none of them stops or restarts streaming here.
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager follows the activity: resumed here, paused in onPause.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * Returns -1 here and null below, so no preview fps or size is chosen in this class.
     */
    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        // Logs only and returns false for a failed audio recording.
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        // Starts streaming again on a new thread, the same way READY does, and still returns
        // false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The manager is paused right after super, besides the pause done in onPause.
        mMediaStreamingManager.pause();
    }
}
