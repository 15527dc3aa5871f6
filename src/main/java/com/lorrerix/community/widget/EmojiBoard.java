/*
 * Builds an emoji picker: a RecyclerView grid, added as the only child of this FrameLayout,
 * renders each code point of a fixed table as text and reports a tapped code point to one
 * registered listener. Taps travel from the adapter's item click to this view's onClick, which
 * maps the position back into the table, so adapter order and table order must stay the same. The
 * grid's height can be set from outside, which ReplyView does with the measured soft keyboard
 * height.
 */
package com.lorrerix.community.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrerix.community.R;
import com.welnovia.utils.DensityUtils;
import com.welnovia.widgetadapter.BaseRecyclerAdapter;
import com.welnovia.widgetadapter.BaseViewHolder;
import com.welnovia.widgetadapter.ItemClickable;

import java.util.Arrays;
import java.util.List;

public class EmojiBoard extends FrameLayout implements ItemClickable.OnItemClickListener {

    private Context mContext;

    private RecyclerView mRvEmojiContainer;

    private EmojiRvAdapter mEmojiRvAdapter;

    private OnEmojiItemClickListener mOnEmojiItemClickListener;

    // Unicode code points shown on the board
    private static final Integer[] EMOJI_DATA = new Integer[]{
            0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60C, 0x1F60D, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F616, 0x1F618, 0x1F61A, 0x1F61C,
            0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F628, 0x1F629,
            0x1F62A, 0x1F62B, 0x1F62D, 0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F635, 0x1F637, 0x1F638,
            0x1F639, 0x1F63A, 0x1F63B, 0x1F63C, 0x1F63D, 0x1F63E, 0x1F63F, 0x1F640, 0x1F645, 0x1F646,
            0x1F647, 0x1F648, 0x1F649, 0x1F64A, 0x1F64B, 0x1F64C, 0x1F64D, 0x1F64E, 0x1F64F,
            0x2702, 0x2705, 0x2708, 0x2709, 0x270A, 0x270B, 0x270C, 0x270F,
            0x2712, 0x2714, 0x2716, 0x2728, 0x2733, 0x2734, 0x2744, 0x2764
    };

    public EmojiBoard(@NonNull Context context) {
        this(context, null);
    }

    public EmojiBoard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiBoard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Called from the three-argument constructor, which the other two reach by delegation, so
        // the grid is built exactly once per instance.
        initView(context, attrs, defStyleAttr);
    }

    public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        mRvEmojiContainer = new RecyclerView(mContext);

        // Eight columns: the 74 entries fill nine full rows plus a tenth row holding two.
        mRvEmojiContainer.setLayoutManager(new GridLayoutManager(mContext, 8));

        // Integer[] rather than int[] lets Arrays.asList yield a List<Integer>; that list is a
        // view over EMOJI_DATA, so adapter positions equal array indexes, which onClick depends
        // on.
        mEmojiRvAdapter = new EmojiRvAdapter(mContext, Arrays.asList(EMOJI_DATA));

        // Registering this view routes every grid tap to onClick below.
        mEmojiRvAdapter.setOnItemClickListener(this);

        mRvEmojiContainer.setAdapter(mEmojiRvAdapter);

        mRvEmojiContainer.setBackgroundResource(R.color.activityBackground);

        super.addView(mRvEmojiContainer);

    }

    /**
     * Height is in pixels; the params object exists because addView in initView gave the grid
     * default FrameLayout params.
     */
    public void setSoftKeyboardHeight(int softKeyboardHeight) {
        ViewGroup.LayoutParams layoutParams = mRvEmojiContainer.getLayoutParams();
        layoutParams.height = softKeyboardHeight;
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener onEmojiItemClickListener) {
        mOnEmojiItemClickListener = onEmojiItemClickListener;
    }

    @Override
    public void onClick(View view, int itemPosition, BaseViewHolder holder) {
        if (mOnEmojiItemClickListener != null) {
            // itemPosition indexes EMOJI_DATA directly and the Integer is unboxed, e.g. position 0
            // passes 0x1F601 to the listener.
            mOnEmojiItemClickListener.onEmojiItemClick(EMOJI_DATA[itemPosition]);
        }
    }

    private class EmojiRvAdapter extends BaseRecyclerAdapter<Integer> {

        public EmojiRvAdapter(@NonNull Context context, List<Integer> datas) {
            super(context, datas);
        }

        @Override
        public int getLayoutResId() {
            return 0;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Item views are built in code rather than inflated, each a centred TextView with 5dp
            // padding on every side, converted to pixels for the screen density.
            TextView textView = new TextView(mContext);
            int padding = DensityUtils.dp2px(mContext, 5.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            return new BaseViewHolder(textView, mOnItemClickInterceptor);
        }

        /**
         * Character.toChars gives the UTF-16 form: a code point above 0xFFFF such as 0x1F601
         * becomes a surrogate pair of two chars, while 0x2764 stays a single char; String.valueOf
         * joins them into the displayed text.
         */
        @Override
        public void convert(BaseViewHolder holder, Integer item) {
            ((TextView) holder.itemView).setText(String.valueOf(Character.toChars(item)));
        }
    }

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(int emojiCode);
    }

}
