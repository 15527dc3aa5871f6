/*
 * Abstract activity template. onCreate applies an optional theme before super, registers with
 * AppManager2, and then either builds the default toolbar frame with the subclass layout inside it
 * or sets the subclass layout alone. It then calls initView and getHttpData. Titles reach the
 * toolbar through onTitleChanged, and onDestroy closes the loading dialog and unregisters the
 * activity.
 */
package com.welnovia.basic.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.welnovia.basic.AppManager2;
import com.welnovia.basicres.R;
import com.welnovia.widget.CustomToolbar;

/**
 * 基础Activity：主题 → 布局（可带默认标题栏）→ initView → getHttpData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    protected Context mContext;
    protected Activity activity;

    private CustomToolbar toolbar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and the views
        // created afterwards.
        if (getThemeResId() != 0) {
            setTheme(getThemeResId());
        }
        super.onCreate(savedInstanceState);
        // Three aliases for the same activity, for use by subclasses.
        context = mContext = activity = this;
        AppManager2.getInstance().addActivity(this);

        if (useDefaultToolbar()) {
            setContentView(R.layout.welnovia_activity_base);
            toolbar = findViewById(R.id.welnovia_toolbar);
            // 标题经 onTitleChanged 显示在标题栏；0 时不显示清单里的 label
            setTitle(getTitleResId() == 0 ? "" : getText(getTitleResId()));
            // The subclass layout is attached inside the content container of the base frame.
            getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.welnovia_content), true);
        } else {
            setContentView(getLayoutResId());
        }
        initView();
        getHttpData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The toolbar is null when the default toolbar is turned off, so the title change is then
        // ignored here.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the window is torn down, so it does not outlive the
        // activity.
        dismissLoadingDialog();
        AppManager2.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract int getLayoutResId();

    /**
     * 0 表示没有标题
     */
    public abstract int getTitleResId();

    public abstract void initView();

    public abstract void getHttpData();

    public abstract void setHttpData();

    /**
     * true 时显示带返回箭头和标题的默认标题栏
     */
    public boolean useDefaultToolbar() {
        return true;
    }

    /**
     * 0 表示使用清单里的主题
     */
    public int getThemeResId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // Each id must exist in the current layout; a missing one makes findViewById return
            // null, and the call then throws.
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void showLoadingDialog() {
        // Created once and reused. show is skipped while the dialog is already visible, so
        // repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setStyle(1).setMessage(getString(R.string.welnovia_loading)).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
