/*
 * Shows a postcard's view, like and comment counts in an inflated bar and reports taps on them as
 * numbered action events. updateData stores the model and redraws the bar. A tap on the like
 * count, after a login check, calls the like endpoint; on success the reply's number becomes the
 * stored like count, the like flag is toggled, the icon updated and the content listener told. The
 * model is mutated in place, so any other holder of the same object sees the new count and flag.
 */
package com.lorrerix.community.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.FloatHelp;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.model.PostcardModel;
import com.welnovia.basic.login.LoginCallback;
import com.welnovia.tintimageview.DrawableTinter;
import com.welnovia.utils.ResourceUtils;
import com.lzy.okgo.model.Response;

/**
 * 浏览量、点赞、评论 展示布局
 */
public class PostcardActionLayout extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Set only through updateData; may be null, which updateContent renders as zero counts.
     */
    private PostcardModel mPostcardModel;

    private TextView mTvPageViewCount;

    private TextView mTvLikeCount;

    /**
     * Its selected state mirrors the like flag; it gets no click listener, so liking goes through
     * the like count text.
     */
    private ImageView mIvLikeStatus;

    private TextView mTvCommentCount;

    /**
     * Only onLikeCountChanged is invoked from this class.
     */
    private OnContentChangedListener mOnContentChangedListener;

    private OnActionEventListener mOnActionEventListener;

    public PostcardActionLayout(Context context) {
        this(context, null);
    }

    public PostcardActionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostcardActionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        // Inflated with attachToRoot false and then added explicitly, so the bar becomes this
        // layout's single child.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.widget_bottom_browser_like_comment_layout, this, false);

        mTvPageViewCount = (TextView) customView.findViewById(R.id.tv_page_view_count);
        mTvLikeCount = (TextView) customView.findViewById(R.id.tv_like_count);
        mIvLikeStatus = (ImageView) customView.findViewById(R.id.iv_like_status);
        mTvCommentCount = (TextView) customView.findViewById(R.id.tv_comment_count);

        super.addView(customView);

        mTvPageViewCount.setOnClickListener(this);
        mTvLikeCount.setOnClickListener(this);
        mTvCommentCount.setOnClickListener(this);

    }

    public void updateData(PostcardModel postcardModel) {
        mPostcardModel = postcardModel;
        updateContent();
    }

    public void updateContent() {

        // With no model every count still goes through its format string, with 0 as the argument.
        if (mPostcardModel == null) {
            mTvPageViewCount.setText(mContext.getString(R.string.module_community_postcard_page_view_count_with_point, 0));
            mTvLikeCount.setText(mContext.getString(R.string.module_community_postcard_like_count_with_point, 0));
            mTvCommentCount.setText(mContext.getString(R.string.module_community_postcard_comment_count_with_point, 0));
        } else {
            mTvPageViewCount.setText(mContext.getString(R.string.module_community_postcard_page_view_count_with_point, mPostcardModel.getPageview()));
            mTvLikeCount.setText(mContext.getString(R.string.module_community_postcard_like_count_with_point, mPostcardModel.getDianzanNumber()));
            mTvCommentCount.setText(mContext.getString(R.string.module_community_postcard_comment_count_with_point, mPostcardModel.getCommentNumber()));
        }

        // The like flag is read from the model's author info; when that is missing the icon keeps
        // whatever selected state it already had.
        UserModel userModel = mPostcardModel == null ? null : mPostcardModel.getAuthorInfo();

        if (userModel == null) {
            return;
        }

        mIvLikeStatus.setSelected(userModel.isPraise());
    }

    @Override
    public void onClick(View v) {
        // Action codes are 1 for page views, 2 for like and 3 for comments. The action listener is
        // told before the login check, so code 2 is sent even when the user is not logged in.
        int id = v.getId();
        if (R.id.tv_page_view_count == id) {
            if (mOnActionEventListener != null) {
                mOnActionEventListener.onActionEvent(1);
            }
        } else if (R.id.tv_like_count == id) {
            if (mOnActionEventListener != null) {
                mOnActionEventListener.onActionEvent(2);
            }
            // like() runs only when checkLogin returns true; a null callback is passed, so nothing
            // here reacts to a later login.
            if (AppManager.getInstance().checkLogin(mContext, (LoginCallback) null)) {
                like();
            }

        } else if (R.id.tv_comment_count == id) {
            if (mOnActionEventListener != null) {
                mOnActionEventListener.onActionEvent(3);
            }

        }
    }

    /**
     * Precondition: mPostcardModel must have been set, since its id is read right away. The same
     * call is made whether or not the flag is set; the local flag is simply toggled once the
     * request succeeds.
     */
    private void like() {
        CommunityApi.getInstance().likePostcard(mPostcardModel.getId(), new ResultBeanCallback<ResultBean<Integer>>(mContext, false) {
            @Override
            public void onSuccess(Response<ResultBean<Integer>> response) {
                // Returning here also skips storing the new count.
                UserModel userModel = mPostcardModel.getAuthorInfo();

                if (userModel == null) {
                    return;
                }

                // The returned integer is stored on the model, e.g. a reply of 12 becomes the like
                // count; the count text shows it when updateContent next runs, and the listener
                // below receives the same value.
                mPostcardModel.setDianzanNumber(response.body().getData());
                // A set flag is cleared with 0; an unset one is set with 1 and a like icon tinted
                // with the primary colour is shown by FloatHelp, anchored at the like icon.
                if (userModel.isPraise()) {
                    userModel.setIsPraise(0);
                } else {
                    userModel.setIsPraise(1);
                    Drawable drawable = new DrawableTinter(mContext)
                            .setDrawable(R.drawable.ic_like_unselected)
                            .setTintColor(ResourceUtils.getColor(mContext, R.color.widget_primary_color))
                            .build();
                    new FloatHelp(mContext).setFloatIcon(drawable).show(mIvLikeStatus);
                }

                // Runs for both branches so the icon follows the new flag.
                mIvLikeStatus.setSelected(userModel.isPraise());
                if (mOnContentChangedListener != null) {
                    mOnContentChangedListener.onLikeCountChanged(response.body().getData());
                }
            }

        });
    }

    public void setOnContentChangedListener(OnContentChangedListener onContentChangedListener) {
        mOnContentChangedListener = onContentChangedListener;
    }

    public void setOnActionEventListener(OnActionEventListener onActionEventListener) {
        mOnActionEventListener = onActionEventListener;
    }

    /**
     * Only onLikeCountChanged is called in this class.
     */
    public interface OnContentChangedListener {

        void onLikeCountChanged(int count);

        void onPageViewChanged();

        void onCommentCountChanged();

    }

    public interface OnActionEventListener {
        /**
         * Receives 1, 2 or 3, as assigned in onClick.
         */
        void onActionEvent(int action);
    }

}
