/*
 * Provides a reply bar whose panel under the text field switches between the soft keyboard and an
 * EmojiBoard, tracked by a status field that button taps and keyboard open/close callbacks move
 * between. Changes that wait on the keyboard are finished by SoftKeyboardHelper callbacks, while
 * changes on the emoji board take effect at once. send posts the trimmed text either as a comment
 * on a postcard or as a reply to a comment, chosen by the reply flag and the target id last set.
 * Listeners hear when the panel opens or closes and when a send succeeds.
 */
package com.lorrerix.community.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.lorrerix.community.helper.SoftKeyboardHelper;
import com.welnovia.basic.login.LoginCallback;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.utils.ViewUtils;
import com.lzy.okgo.model.Response;

public class ReplyView extends LinearLayout implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener, EmojiBoard.OnEmojiItemClickListener {

    private Context mContext;

    /**
     * When true, the emoji board is shown only after the keyboard has closed; when false it is
     * shown at once, with the window set not to resize.
     */
    private boolean isImmersionThem;

    private ImageView mIvInputEmoji;

    private EditText mEdtReplyContent;

    private EmojiBoard mEmojiBoard;

    /**
     * -1 means no target; setPostcardId and setCommentId each reset the other's id to -1, so only
     * one target is live at a time.
     */
    private long mPostcardId = -1;

    private long mCommentId = -1;

    private int mReplyCommentPosition;

    /**
     * Panel states. Names ending in ING are transitions waiting for a keyboard callback; DRIVING
     * marks a keyboard opening requested by showPlate, so that the open callback reports the panel
     * as newly opened.
     */
    private static final int STATUS_CLOSE = 0;

    private static final int STATUS_SHOW_KEYBOARD = 1;

    private static final int STATUS_OPEN_KEYBOARD_ING = 2;

    private static final int STATUS_DRIVING_OPEN_KEYBOARD_ING = 3;

    private static final int STATUS_CLOSE_KEYBOARD_ING = 4;

    private static final int STATUS_SHOW_EMOJI = 5;

    private static final int STATUS_OPEN_EMOJI_ING = 6;

    private static final int STATUS_CLOSE_EMOJI_ING = 7;

    /**
     * onSoftKeyboardOpened always sets STATUS_SHOW_KEYBOARD, and onSoftKeyboardClosed sets either
     * STATUS_SHOW_EMOJI or STATUS_CLOSE.
     */
    private int mCurrentStatus;

    private OnPlateStatusChangedListener mOnPlateStatusChangedListener;

    private OnSendSucceedListener mOnSendSucceedListener;

    private TextView mTvSendContent;

    /**
     * true sends to mCommentId through replyComment; false sends to mPostcardId through
     * commentPostcard.
     */
    private boolean isReplyType;

    public ReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public ReplyView(Context context) {
        this(context, null);
    }

    public ReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        View customView = LayoutInflater.from(context).inflate(R.layout.widget_reply_view, this, false);

        mIvInputEmoji = (ImageView) customView.findViewById(R.id.iv_input_emoji);
        mEdtReplyContent = (EditText) customView.findViewById(R.id.edt_reply_content);
        mEmojiBoard = (EmojiBoard) customView.findViewById(R.id.emoji_board);
        mTvSendContent = (TextView) customView.findViewById(R.id.tv_send_content);

        mEmojiBoard.setOnEmojiItemClickListener(this);

        mIvInputEmoji.setOnClickListener(this);
        mTvSendContent.setOnClickListener(this);

        // The casts to Activity here and to BaseActivity below require an activity context that is
        // a BaseActivity; any other context throws ClassCastException.
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper((Activity) mContext);

        softKeyboardHelper.addSoftKeyboardStateListener(this);

        super.addView(customView);

        // Starts closed, with the window in ADJUST_RESIZE; ADJUST_NOTHING is set only while the
        // board takes the keyboard's place.
        mCurrentStatus = STATUS_CLOSE;

        ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setPostcardId(long postcardId) {
        mPostcardId = postcardId;
        mCommentId = -1;
        // The position is reset too, since it belongs to a comment target.
        mReplyCommentPosition = -1;
    }

    /**
     * The position is kept for the caller to read back through getReplyCommentPosition; send
     * refuses a reply while it is -1.
     */
    public void setCommentId(long commentId,int position) {
        mCommentId = commentId;
        mReplyCommentPosition=position;
        mPostcardId = -1;
    }

    public int getReplyCommentPosition() {
        return mReplyCommentPosition;
    }

    public void setReplyType(boolean replyType) {
        isReplyType = replyType;
    }

    public boolean isReplyType() {
        return isReplyType;
    }

    public void setHintText(CharSequence hintText) {
        mEdtReplyContent.setHint(hintText);
    }

    public void setHintText(@StringRes int resId) {
        mEdtReplyContent.setHint(resId);
    }

    public void setText(CharSequence text) {
        mEdtReplyContent.setText(text);
        mEdtReplyContent.setSelection(mEdtReplyContent.length());
    }

    public String getText() {
        // Trimmed, so whitespace-only input reads as empty, matching the check in send.
        return mEdtReplyContent.getText().toString().trim();
    }

    /**
     * Only STATUS_CLOSE counts as hidden; every transitional state counts as shown.
     */
    public boolean isHindPlate() {
        return mCurrentStatus == STATUS_CLOSE;
    }

    public void hindPlate() {
        // Focus is cleared even when the panel is already closed.
        if (mEdtReplyContent.isFocused()) {
            mEdtReplyContent.clearFocus();
        }

        if (isHindPlate()) {
            return;
        }

        // Keyboard states only hide the IME; the status becomes STATUS_CLOSE, and the listener
        // hears false, later in onSoftKeyboardClosed. Emoji states are closed right here because
        // no keyboard callback will follow. The remaining states only get the icon reset below.
        switch (mCurrentStatus) {
            case STATUS_SHOW_KEYBOARD:
            case STATUS_OPEN_KEYBOARD_ING:
                ViewUtils.hideSoftInput(mEdtReplyContent);
                ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
            case STATUS_OPEN_EMOJI_ING:
            case STATUS_SHOW_EMOJI:
                mEmojiBoard.setVisibility(GONE);
                mCurrentStatus = STATUS_CLOSE;
                ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                if (mOnPlateStatusChangedListener != null) {
                    mOnPlateStatusChangedListener.onPlateStatusChanged(false);
                }

                break;
        }

        mIvInputEmoji.setImageResource(R.drawable.model_community_ic_emoji);

    }

    public void showPlate() {
        // DRIVING makes onSoftKeyboardOpened report the panel as opened; the board is hidden first
        // so that only the keyboard shows.
        mCurrentStatus = STATUS_DRIVING_OPEN_KEYBOARD_ING;
        mEmojiBoard.setVisibility(GONE);

        ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEdtReplyContent.requestFocus();
        mEdtReplyContent.setFocusable(true);
        ViewUtils.showSoftInput(mEdtReplyContent, false);
    }

    public void setImmersionThem(boolean immersionThem) {
        isImmersionThem = immersionThem;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_send_content == id) {
            send();
        } else if (R.id.iv_input_emoji == id) {
            // Opening is reported here because from STATUS_CLOSE the board appears below without
            // any keyboard callback to report it.
            if (isHindPlate() && mOnPlateStatusChangedListener != null) {
                mOnPlateStatusChangedListener.onPlateStatusChanged(true);
            }

            // Board to keyboard: the status ends as STATUS_SHOW_KEYBOARD at once;
            // onSoftKeyboardOpened later sets it again and records the height without reporting a
            // second opening.
            if (STATUS_SHOW_EMOJI == mCurrentStatus) {
                mEmojiBoard.setVisibility(GONE);
                mCurrentStatus = STATUS_OPEN_KEYBOARD_ING;
                ViewUtils.showSoftInput(mEdtReplyContent, true);
                ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                mIvInputEmoji.setImageResource(R.drawable.model_community_ic_emoji);
                mCurrentStatus = STATUS_SHOW_KEYBOARD;
            } else {

                // Keyboard or closed to board. From STATUS_SHOW_KEYBOARD the status becomes
                // STATUS_OPEN_EMOJI_ING, the keyboard is hidden, and onSoftKeyboardClosed finishes
                // with STATUS_SHOW_EMOJI. From STATUS_CLOSE there is no keyboard to wait for, so
                // the board shows and STATUS_SHOW_EMOJI is set here.
                int lastStatus = mCurrentStatus;
                mCurrentStatus = STATUS_OPEN_EMOJI_ING;

                // ADJUST_NOTHING stops the window from resizing as the keyboard leaves, and the
                // board, sized to the last keyboard height, fills that space.
                if (!isImmersionThem) {
                    ((BaseActivity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    mEmojiBoard.setVisibility(VISIBLE);
                }

                if (STATUS_OPEN_KEYBOARD_ING == lastStatus || STATUS_SHOW_KEYBOARD == lastStatus) {
                    ViewUtils.hideSoftInput(mEdtReplyContent);
                } else {
                    mEmojiBoard.setVisibility(VISIBLE);
                    mCurrentStatus = STATUS_SHOW_EMOJI;
                }

                // The button now shows the text icon, offering the way back to the keyboard.
                mIvInputEmoji.setImageResource(R.drawable.model_community_ic_text);
            }
        }
    }

    private void send() {
        // Empty or whitespace-only text, a failed login check or a missing target each return
        // without any request.
        String replyContent = mEdtReplyContent.getText().toString().trim();

        if (TextUtils.isEmpty(replyContent)) {
            return;
        }

        if (!AppManager.getInstance().checkLogin(mContext, (LoginCallback) null)) {
            return;
        }
        if (isReplyType) {
            // Both the comment id and the list position must be set, i.e. setCommentId must have
            // been called after the last setPostcardId.
            if (-1 == mCommentId||-1==mReplyCommentPosition) {
                return;
            }
            // On success the send listener is told first and the panel is then closed; the text
            // field is not cleared here.
            CommunityApi.getInstance().replyComment(mCommentId, replyContent, new ResultBeanCallback<ResultBean<Object>>(mContext, false) {
                @Override
                public void onSuccess(Response<ResultBean<Object>> response) {
                    if (mOnSendSucceedListener != null) {
                        mOnSendSucceedListener.onSendSucceed();
                    }
                    hindPlate();
                }
            });


        } else {

            // Comment mode needs a postcard id from setPostcardId.
            if (-1 == mPostcardId) {
                return;
            }
            CommunityApi.getInstance().commentPostcard(mPostcardId, replyContent, new ResultBeanCallback<ResultBean<Object>>(mContext, false) {
                @Override
                public void onSuccess(Response<ResultBean<Object>> response) {
                    if (mOnSendSucceedListener != null) {
                        mOnSendSucceedListener.onSendSucceed();
                    }
                    hindPlate();
                }
            });
        }
    }

    @Override
    public void onEmojiItemClick(int emojiCode) {
        // Character.toChars gives two chars for 0x1F601 and one for 0x2764. The emoji is always
        // appended at the end of the text, whatever the cursor position, and the cursor is then
        // moved to the end.
        String emojiString = new String(Character.toChars(emojiCode));

        mEdtReplyContent.setText(String.format("%s%s", mEdtReplyContent.getText(), emojiString));

        mEdtReplyContent.setSelection(mEdtReplyContent.length());
    }

    @Override
    public void setVisibility(int visibility) {

        // Any value other than VISIBLE dismisses the keyboard before the view is hidden.
        if (visibility != VISIBLE) {
            ViewUtils.hideSoftInput(mEdtReplyContent);
        }

        super.setVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {

        // Dismisses the keyboard when the bar leaves the window.
        ViewUtils.hideSoftInput(mEdtReplyContent);

        super.onDetachedFromWindow();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {


        // The listener hears true only when the keyboard opens from closed or from showPlate; a
        // switch from the board happens while the panel already counts as open, so it is not
        // reported again.
        if (STATUS_DRIVING_OPEN_KEYBOARD_ING == mCurrentStatus || mCurrentStatus == STATUS_CLOSE) {
            if (mOnPlateStatusChangedListener != null) {
                mOnPlateStatusChangedListener.onPlateStatusChanged(true);
            }
        }

        mCurrentStatus = STATUS_SHOW_KEYBOARD;

        // Each opening records the keyboard height on the board, so a later switch to emoji shows
        // the board at that same height.
        mEmojiBoard.setSoftKeyboardHeight(keyboardHeightInPx);

        mEmojiBoard.setVisibility(GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // A close during a switch to emoji completes that switch, and in immersion mode the board
        // becomes visible only now. Any other close, whether started by hindPlate or by the user
        // dismissing the IME, closes the whole panel, reports false and drops the field's focus.
        if (STATUS_OPEN_EMOJI_ING == mCurrentStatus) {
            if (isImmersionThem) {
                mEmojiBoard.setVisibility(VISIBLE);
            }
            mCurrentStatus = STATUS_SHOW_EMOJI;
        } else {
            mCurrentStatus = STATUS_CLOSE;
            mEmojiBoard.setVisibility(GONE);
            if (mOnPlateStatusChangedListener != null) {
                mOnPlateStatusChangedListener.onPlateStatusChanged(false);
            }
            if (mEdtReplyContent.isFocused()) {
                mEdtReplyContent.clearFocus();
            }
        }
    }

    public void setOnPlateStatusChangedListener(OnPlateStatusChangedListener onPlateStatusChangedListener) {
        mOnPlateStatusChangedListener = onPlateStatusChangedListener;
    }

    public interface OnPlateStatusChangedListener {
        void onPlateStatusChanged(boolean isOpen);
    }

    public void setOnSendSucceedListener(OnSendSucceedListener onSendSucceedListener) {
        mOnSendSucceedListener = onSendSucceedListener;
    }

    public interface OnSendSucceedListener {
        void onSendSucceed();
    }

    public interface OnRequestReplyEvent {
        void onRequestReplyEvent(int actionEvent, long replyId);
    }

}
