/*
 * Shows a list or grid of options as a sheet along the bottom of the screen. It slides in when
 * shown and slides out before it closes. setContentView inflates the layout and calls initView,
 * which creates the RecyclerView and the adapter. setGrid, setOptions and
 * setOnOptionsLoadConverter use these, so they only work after that has run. Tapping an option
 * passes the tag, the index and the item to the selection listener, and its return value decides
 * whether the dialog stays open.
 */
package com.lorrerix.common.service.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.R;
import com.welnovia.basic.GlobalEvents;
import com.welnovia.basic.ui.BaseDialog;
import com.welnovia.utils.LogUtils;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;
import com.welnovia.widgetadapter.SuperItemDecoration;

import java.util.Arrays;
import java.util.List;

public class OptionsDialog<T> extends BaseDialog implements View.OnClickListener, ItemClickable.OnItemClickListener {


    private String mTag;
    private LinearLayout mLlCancel;
    private RecyclerView mRvOptionsLayout;
    /**
     * Pixel cap on the list height, applied by adjustContentHeight after layout.
     */
    private int mOptionsLayoutMaxHeight;
    private OptionsRvAdapter mOptionsRvAdapter;
    private OnOptionSelectedListener<T> mOnOptionSelectedListener;
    private SuperItemDecoration mSuperItemDecoration;
    private View mContentView;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;


    public OptionsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the decor padding lets the content reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The sheet is never wider than the shorter screen side. For example, with a screen width
        // of 1920 and a height of 1080, it is 1080 wide.
        lp.width = (GlobalEvents.screenWidth >= GlobalEvents.screenHeight) ? GlobalEvents.screenHeight : GlobalEvents.screenWidth;
        getWindow().setAttributes(lp);
        // Half the screen height. For example, a 1920 px tall screen gives a 960 px cap.
        mOptionsLayoutMaxHeight = GlobalEvents.screenHeight / 2;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        mRvOptionsLayout = findViewById(R.id.rv_options_layout);
        mRvOptionsLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mSuperItemDecoration = new SuperItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        // The divider after the last row is hidden so the list does not end on a line.
        mSuperItemDecoration.setShowLastDivider(false);
        mRvOptionsLayout.addItemDecoration(mSuperItemDecoration);
        mOptionsRvAdapter = new OptionsRvAdapter(mContext);
        mRvOptionsLayout.setAdapter(mOptionsRvAdapter);
        mOptionsRvAdapter.setOnItemClickListener(this);

        mLlCancel = findViewById(R.id.ll_cancel);
        // The cancel row may be absent from the layout. The sheet is then closed by a selection, a
        // touch outside or a cancel.
        if (mLlCancel != null) {
            mLlCancel.setOnClickListener(this);
        }

    }

    /**
     * Switches to a grid with span columns and drops the list divider. The adapter flag makes
     * every cell show its icon.
     */
    public OptionsDialog<T> setGrid(final int span) {
        mRvOptionsLayout.setLayoutManager(new GridLayoutManager(mContext, span));
        mRvOptionsLayout.removeItemDecoration(mSuperItemDecoration);
        mOptionsRvAdapter.setGrid(true);
        return this;
    }

    /**
     * Arrays.asList wraps the given array in a fixed-size list backed by that array.
     */
    public OptionsDialog<T> setOptions(T... options) {
        return setOptions(Arrays.asList(options));
    }

    public OptionsDialog<T> setOptions(List<T> options) {
        mOptionsRvAdapter.setData(options);
        mOptionsRvAdapter.notifyDataSetChanged();
        // The new rows have not been laid out yet, so the height check has to wait for the next
        // layout pass.
        adjustContentHeight();
        return this;
    }

    public OptionsDialog<T> setOnOptionSelectedListener(OnOptionSelectedListener<T> listener) {
        mOnOptionSelectedListener = listener;
        return this;
    }

    public OptionsDialog<T> setOnOptionsLoadConverter(OnOptionsLoadConverter<T> onOptionsLoadConverter) {
        mOptionsRvAdapter.setOnOptionsLoadConverter(onOptionsLoadConverter);
        return this;
    }

    /**
     * To take effect, this must be called after the dialog is created, because onCreate resets the
     * cap to half the screen height.
     */
    public OptionsDialog setOptionsLayoutMaxHeight(int optionsLayoutMaxHeight) {
        mOptionsLayoutMaxHeight = optionsLayoutMaxHeight;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (R.id.ll_cancel == v.getId()) {
            dismiss();
        }
    }

    /**
     * With no listener, a tap does nothing and the dialog stays open. The listener returns true to
     * keep the dialog showing, for example to allow several picks, and false to close it with the
     * slide-out animation.
     */
    @Override
    public void onClick(View rootView, int position, BaseViewHolder holder) {
        if (mOnOptionSelectedListener == null) {
            return;
        }
        if (!mOnOptionSelectedListener.onOptionSelected(mTag, position, mOptionsRvAdapter.getData().get(position))) {
            dismiss();
        }
    }

    public OptionsDialog<T> setTag(String tag) {
        mTag = tag;
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_options;
    }


    /**
     * Inflating without a parent makes mContentView the root view that the slide animations move.
     * initView then looks up its children.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mContentView = inflater.inflate(layoutResID, null);
        super.setContentView(mContentView);
        setCancelable(true);
        initView();
    }

    /**
     * The enter animation starts right after the window is shown, so the sheet rises from below
     * instead of appearing in place.
     */
    @Override
    public void show() {
        super.show();
        animateUp();
    }

    @Override
    public void dismiss() {
        // Dismiss calls made while the exit animation runs are dropped, so the real dismissal is
        // queued only once.
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }


    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // The content starts one full height of itself below its place and moves up to zero,
        // fading from transparent to opaque. Fill-after keeps the final state.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation aa_in = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(aa_in);

        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);

        mContentView.startAnimation(animationSet);
    }

    /**
     * Duration in milliseconds, shared by both slide animations.
     */
    private static final int mAnimationDuration = 200;

    /**
     * True from the start to the end of the exit animation. dismiss checks it.
     */
    private boolean mIsAnimating = false;

    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        // Mirror of the enter animation: the content moves from its place down by its own height
        // while fading out.
        Animation mainAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1);
        AlphaAnimation aa_in = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(mainAnimation);
        animationSet.addAnimation(aa_in);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real dismissal is posted to the content view's queue so it runs after this
                // callback returns. Any exception from the base dismissal is logged instead of
                // thrown.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OptionsDialog.super.dismiss();
                        } catch (Exception e) {
                            LogUtils.e("BaseDialog", "dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }

    /**
     * Registers a listener that runs once after the next layout and removes itself first, so later
     * layout passes do not trigger it. If the measured list is taller than the cap, its height is
     * fixed at the cap and the rows scroll inside it. For example, a 1200 px list under a 960 px
     * cap becomes 960 px, while a 500 px list is left unchanged.
     */
    private void adjustContentHeight() {
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // removeOnGlobalLayoutListener exists from API 16. Older releases only offer
                    // removeGlobalOnLayoutListener.
                    mRvOptionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRvOptionsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams layoutParams = mRvOptionsLayout.getLayoutParams();
                int contentHeight = mRvOptionsLayout.getHeight();
                if (contentHeight > mOptionsLayoutMaxHeight) {
                    layoutParams.height = mOptionsLayoutMaxHeight;
                    mRvOptionsLayout.setLayoutParams(layoutParams);
                }
            }
        };

        mRvOptionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }


    /**
     * Binds each option to a row or grid cell. The optional converter controls how an item is
     * drawn.
     */
    private class OptionsRvAdapter extends BaseRecyclerAdapter<T> {

        private OnOptionsLoadConverter<T> mOnOptionsLoadConverter;
        private boolean isGrid;

        private OptionsRvAdapter(@NonNull Context context) {
            super(context);
        }

        private void setOnOptionsLoadConverter(OnOptionsLoadConverter<T> onOptionsLoadConverter) {
            this.mOnOptionsLoadConverter = onOptionsLoadConverter;
        }

        public void setGrid(boolean grid) {
            isGrid = grid;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mView = mInflater.inflate(getLayoutResId(), parent, false);
            BaseViewHolder holder;
            holder = new BaseViewHolder(mView, mOnItemClickInterceptor);
            return holder;
        }

        @Override
        public void convert(BaseViewHolder helper, T item) {
            TextView subCatTv = helper.getView(R.id.tv_dialog_option_desc);
            ImageView subCatIv = helper.getView(R.id.iv_dialog_option_icon);
            // Grid cells force the icon visible. In list mode, its visibility is left as the row
            // layout sets it.
            if (isGrid) {
                subCatIv.setVisibility(View.VISIBLE);
            }

            // A converter takes over both the text and the icon. Without one, a String is shown as
            // it is, an Integer as decimal text, and any other type leaves the text untouched.
            if (mOnOptionsLoadConverter != null) {
                mOnOptionsLoadConverter.onOptionsLoadConvert(subCatTv, subCatIv, item);

            } else {
                if (item instanceof String) {
                    subCatTv.setText((String) item);
                } else if (item instanceof Integer) {
                    subCatTv.setText(String.valueOf(item));
                }
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_dialog_options_list;
        }
    }

    /**
     * realPosition is the adapter index of the tapped item. Returning true keeps the dialog open,
     * and returning false closes it.
     */
    public interface OnOptionSelectedListener<T> {
        boolean onOptionSelected(String tag, int realPosition, T data);
    }

    /**
     * Lets callers fill the text and icon views of each option themselves, for example for items
     * that are neither String nor Integer.
     */
    public interface OnOptionsLoadConverter<T> {
        void onOptionsLoadConvert(TextView optionTv, ImageView optionIv, T data);
    }
}
