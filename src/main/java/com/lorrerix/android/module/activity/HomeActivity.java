/*
 * Hosts the main screen: a bottom bar of four tabs whose clicks swap four fragments in one
 * container, plus startup work. onCreate puts an IndexFragment in the container, registers for
 * EventBus events, requests user info and app config, and can jump to a tab from the launching
 * intent's type extra, as onNewIntent also does. The app-config response may open an update prompt
 * that either downloads an APK on a worker thread or opens the URL in another app. The thread
 * reports back through updateHandler, which installs the file only after its signatures match the
 * installed app. Double-back exit, location results and returned image picks are handled here too.
 */
package com.lorrerix.android.module.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.config.MyConfig;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.fragment.ChatIMFragment;
import com.lorrerix.android.module.fragment.FoundFragment;
import com.lorrerix.android.module.fragment.IndexFragment;
import com.lorrerix.android.module.fragment.SettingFragment;
import com.lorrerix.android.module.model.AppConfigModel;
import com.lorrerix.android.module.model.EventAppExit;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.DeviceHelper;
import com.lorrerix.android.utils.DialogHelper;
import com.lorrerix.android.utils.DownloadApkThread;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.LocationUtil;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.ArrowDownloadButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_status)
    TextView viewStatus;

    /**
     * Reused across tab clicks; onClick begins a new transaction on each click and stores it in
     * fragmentTransaction.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    ImageView ivTab1, ivTab2, ivTab3, ivTab4;
    TextView txtTab1, txtTab2, txtTab3, txtTab4;

    /**
     * Tab fragments are created lazily on first selection and kept afterwards, so null means not
     * yet added; messageFragment is the exception, set in onCreate.
     */
    FoundFragment fondFragment;
    IndexFragment messageFragment;
    SettingFragment settingFragment;
    ChatIMFragment imFragment;
    /**
     * Set by updateDialog and read by updateHandler to show progress and close the download
     * prompt; both stay null until an update download starts, which the handler's null checks
     * cover.
     */
    AlertDialog updateDialog;
    ArrowDownloadButton updateBtnProgress;

    /**
     * Maximum gap in milliseconds between two back presses for the second one to close the screen.
     */
    public static final long TWO_SECOND = 2000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent and any fullscreen flag is cleared before the layout
        // is inflated.
        QMUIStatusBarHelper.translucent(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_old_home);
        ButterKnife.bind(this);


        fragmentManager = getSupportFragmentManager();
        // The initial IndexFragment uses replace rather than add, so the container holds only it;
        // later tab clicks hide and show it through messageFragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        messageFragment = new IndexFragment();
        transaction.replace(R.id.frame_home, messageFragment);
        transaction.commit();


        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_setting).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.ll_index).setOnClickListener(this);

        txtTab1 = (TextView) findViewById(R.id.txt_tab1);
        txtTab2 = (TextView) findViewById(R.id.txt_tab2);
        txtTab3 = (TextView) findViewById(R.id.txt_tab3);
        txtTab4 = (TextView) findViewById(R.id.txt_tab4);

        ivTab1 = (ImageView) findViewById(R.id.iv_tab1);
        ivTab2 = (ImageView) findViewById(R.id.iv_tab2);
        ivTab3 = (ImageView) findViewById(R.id.iv_tab3);
        ivTab4 = (ImageView) findViewById(R.id.iv_tab4);


        // Registration is paired with unregister in onDestroy; without it onEvent below would
        // never be delivered.
        EventBusUtils.register(this);

        UserInfoManager.onRequestInfo();
        getAppConfig();
        // type 1 selects the ll_index tab and type 2 the ll_home tab by calling onClick directly;
        // any other value, including the default 0, keeps the IndexFragment shown with no tab
        // restyled.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            onClick(findViewById(R.id.ll_index));
        } else if (type == 2) {
            onClick(findViewById(R.id.ll_home));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same tab choice as onCreate, for when this existing instance receives a new intent;
        // without it the new intent's type would be ignored.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            onClick(findViewById(R.id.ll_index));
        } else if (type == 2) {
            onClick(findViewById(R.id.ll_home));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 and only the first entry of grantResults are checked; an empty
        // result array, as when the request is cancelled, is skipped by the length test.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationUtil.getCurrentLocation(HomeActivity.this, callBack);
        }
    }

    /**
     * Copies a successful fix (error code 0) into MyConfig.Lat and MyConfig.Lon as decimal
     * strings, e.g. 31.23 becomes "31.23"; any other code is logged and a null location is
     * ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();//获取纬度
                    double longitude = aMapLocation.getLongitude();//获取经度

                    MyConfig.Lat = latitude + "";
                    MyConfig.Lon = longitude + "";
                    LogUtils.d("lat :" + latitude + " ,lon :" + longitude + "city : " + aMapLocation.getCity() + " : district :" + aMapLocation.getDistrict() + ", street :" + aMapLocation.getStreet());

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Target of LocationUtil.getCurrentLocation after the permission is granted; stores the same
     * two MyConfig strings as mLocationListener does.
     */
    private LocationUtil.LocationCallBack callBack = new LocationUtil.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            MyConfig.Lon = "" + location.getLongitude();
            MyConfig.Lat = "" + location.getLatitude();
            LogUtils.d("Lat :" + MyConfig.Lat);
        }

        @Override
        public void onFail(String msg) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread whatever thread posted the EventAppExit, and tells
     * UserInfoManager the user exited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAppExit event) {
        UserInfoManager.getInstance().onUserExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    /**
     * Fetches the app config and shows the update prompt when DeviceHelper.verSionCompare returns
     * true for the installed version against the server version; errors are ignored, so a failed
     * request shows nothing.
     */
    private void getAppConfig() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getAppConfig(), new SimpleSubscriber<HttpResult<AppConfigModel>>() {
            @Override
            protected void _onNext(HttpResult<AppConfigModel> appConfigModelHttpResult) {
                // data is final so the click listener below can still read it after this callback
                // returns.
                final AppConfigModel data = appConfigModelHttpResult.getData();
                String version = DeviceHelper.installVersion();
                if (DeviceHelper.verSionCompare(version, data.version)) {
                    //需要更新
                    LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
                    View dialogView = inflater.inflate(R.layout.item_updata, null);
                    final TextView txtUpdate = (TextView) dialogView.findViewById(R.id.txt_update);
                    TextView txtContent = (TextView) dialogView.findViewById(R.id.txt_content);
                    txtContent.setText(data.tipContent);
                    final Dialog shareDialog = DialogHelper.getCommonDialog(HomeActivity.this, dialogView, Gravity.CENTER, R.style.popupTranAnimation);
                    // A forced update disables dismissal by touching outside the dialog; force
                    // false allows it.
                    shareDialog.setCanceledOnTouchOutside(!data.force);
                    shareDialog.show();
                    txtUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The prompt closes first; an url containing "apk" is then downloaded
                            // in-app, any other non-empty url is opened with ACTION_VIEW, and an
                            // empty url only closes the prompt.
                            shareDialog.dismiss();
                            if (!TextUtils.isEmpty(data.url) && data.url.contains("apk")) {
                                updateDialog(data.url, data.version);
                            } else if (!TextUtils.isEmpty(data.url)) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri url = Uri.parse(data.url);
                                intent.setData(url);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Shows a progress dialog and starts the APK download; DownloadApkThread reports to
     * updateHandler, whose messages drive the progress button and the final install.
     */
    private void updateDialog(String url, String version) {
        updateDialog = new AlertDialog.Builder(HomeActivity.this).create();
        // show() comes before setting the window content, because the dialog builds its own
        // content when first shown and would otherwise replace the layout set next.
        updateDialog.show();
        final Window window = updateDialog.getWindow();
        window.setContentView(R.layout.layout_update);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为200dp
        lp.width = DensityUtils.dp2px(HomeActivity.this, 200);
        //将属性设置给窗体
        lp.gravity = Gravity.CENTER;
        // Changes to lp take effect only once they are set back on the window here.
        window.setAttributes(lp);
        updateBtnProgress = (ArrowDownloadButton) updateDialog.findViewById(R.id.btn_update);
        updateBtnProgress.startAnimating();

        DownloadApkThread downloadApkThread = new DownloadApkThread(updateHandler, url, version);
        downloadApkThread.start();
    }

    /**
     * Returns silently if the file is missing; an APK whose signers or package name differ from
     * this app is deleted and an error toast is shown instead of installing.
     */
    private void installApk(String path) {
        File file = new File(path);
        if (!file.exists())
            return;
        if (!hasSameSigner(path)) {
            file.delete();
            ToastUtils.show("下载出现错误...");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file Uri cannot be handed to another app, so a content Uri from the
        // FileProvider with authority package name plus ".FileProvider" and a read grant is used;
        // older versions accept Uri.fromFile.
        if (android.os.Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = null;
            uri = FileProvider.getUriForFile(HomeActivity.this, getApplicationContext().getPackageName() + ".FileProvider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signature set
     * equals the installed app's set. Sets ignore order and duplicates: installed {A} and archive
     * {A} match, archive {A, B} does not, and an empty or missing list on either side returns
     * false.
     */
    private boolean hasSameSigner(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Created on the main thread, so messages sent from the download thread are handled there and
     * may touch views. what 0 carries the file path in obj, 1 the progress in arg1, and 2 a
     * failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://下载完毕，通知安装
                    String path = (String) msg.obj;
                    // Installation is requested before the button is reset and the dialog closed,
                    // so an APK rejected by installApk still ends the progress dialog.
                    installApk(path);
                    if (updateBtnProgress != null) {
                        updateBtnProgress.reset();
                    }
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    break;
                case 1://更新进度
                    if (updateBtnProgress != null) {
                        updateBtnProgress.setProgress(msg.arg1);
                    }
                    break;
                case 2:
                    if (updateBtnProgress != null) {
                        updateBtnProgress.reset();
                    }
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    ToastUtils.show("下载出现错误...");
                    break;

            }
        }
    };

    /**
     * Each click restyles all tabs and hides every created fragment via initTab, then highlights
     * the clicked tab and shows its fragment, adding it on first use. For example the first
     * ll_setting click adds a new SettingFragment, and a later click only shows it.
     */
    @Override
    public void onClick(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        initTab(fragmentTransaction);
        switch (view.getId()) {
            case R.id.ll_home:
                ivTab1.setImageResource(R.drawable.tab2_select);
                txtTab1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (fondFragment == null) {
                    fondFragment = new FoundFragment();
                    fragmentTransaction.add(R.id.frame_home, fondFragment);
                } else {
                    fragmentTransaction.show(fondFragment);
                }
                break;

            case R.id.ll_message:
                        ivTab2.setImageResource(R.drawable.tab3_select);
                        txtTab2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                        if (imFragment == null) {
                            imFragment = new ChatIMFragment();
                            fragmentTransaction.add(R.id.frame_home, imFragment);
                        } else {
                            fragmentTransaction.show(imFragment);
                        }
                break;
            case R.id.ll_setting:
                ivTab3.setImageResource(R.drawable.tab4_select);
                txtTab3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    fragmentTransaction.add(R.id.frame_home, settingFragment);
                } else {
                    fragmentTransaction.show(settingFragment);
                }
                break;
            case R.id.ll_index:
                ivTab4.setImageResource(R.drawable.tab1_select);
                txtTab4.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                if (messageFragment == null) {
                    messageFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.frame_home, messageFragment);
                } else {
                    fragmentTransaction.show(messageFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run after state is saved, as when onNewIntent calls
        // onClick, without throwing; the chosen tab may then be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Puts every tab icon and label back to its unselected look and hides each fragment already
     * created, so only the one onClick then adds or shows stays visible.
     */
    private void initTab(FragmentTransaction fragmentTransaction) {
        ivTab1.setImageResource(R.drawable.tab2_unselect);
        ivTab2.setImageResource(R.drawable.tab3_unselect);
        ivTab3.setImageResource(R.drawable.tab4_unselect);
        ivTab4.setImageResource(R.drawable.tab1_unselect);
        txtTab1.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab2.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab3.setTextColor(ContextCompat.getColor(this, R.color.color999));
        txtTab4.setTextColor(ContextCompat.getColor(this, R.color.color999));
        if (fondFragment != null) {
            fragmentTransaction.hide(fondFragment);
        }
        if (settingFragment != null) {
            fragmentTransaction.hide(settingFragment);
        }
        if (imFragment != null) {
            fragmentTransaction.hide(imFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
    }


    /**
     * 系统时间
     */
    private long mExitTime;

    /**
     * Back is consumed either way: a press more than TWO_SECOND after the last one only shows a
     * hint and records the time, while a press within it finishes the activity. With mExitTime at
     * 10000, a press at 11500 differs by 1500 and finishes; one at 12500 differs by 2500 and shows
     * the hint again. mExitTime starts at 0, so the first press always shows the hint.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > TWO_SECOND) {
                ToastUtils.showToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 returns picked images; each becomes an ImageModel with its compressed
        // path, width and height, and FindAddWeiboActivity starts with the list even when it is
        // empty.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<ImageModel> modelList = new ArrayList<>();
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.imgPath = selectList.get(i).getCompressPath();
                        imageModel.w = selectList.get(i).getWidth();
                        imageModel.h = selectList.get(i).getHeight();
                        modelList.add(imageModel);
                    }
                }
                Intent addWeibo = new Intent(HomeActivity.this, FindAddWeiboActivity.class);
                addWeibo.putExtra("list", modelList);
                LogUtils.d("list :" + modelList.toString());
                startActivity(addWeibo);
            }
        }
    }

    @Override
    public boolean getSetFontBlack() {
        return false;
    }
}
