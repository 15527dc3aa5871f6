/*
 * Shows an order comment: a star rating, the comment text, its attached pictures and a reply, and
 * hides each block that has no data. Every constructor inflates the layout once. setOrderModel or
 * setOrderCommentModel stores the comment, and setContent redraws from it. setOrderModel takes the
 * comment from the order, and if the order is null it keeps the comment already held.
 */
package com.lorrerix.mine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.model.ImageModel;
import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderCommentModel;
import com.lorrerix.mine.model.OrderModel;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.mediapicker.widget.MediaPickerDisplayLayout;
import com.welnovia.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentDisplayView extends LinearLayout {

    private TextView mTvTitle;
    private AppCompatRatingBar mRatingBar;
    private LinearLayout mLlCommentContent;
    private TextView mTvCommentContent;
    private LinearLayout mLlPictureLayout;
    private MediaPickerDisplayLayout mMediaPickerDisplayLayout;
    private LinearLayout mLlReplyLayout;
    private TextView mTvReplyContent;

    private OrderModel mOrderModel;

    private OrderCommentModel mOrderCommentModel;


    public OrderCommentDisplayView(Context context) {
        super(context);
        initView(context);
    }

    public OrderCommentDisplayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderCommentDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates without attaching, so the root gets layout params generated for this LinearLayout.
     * It is then added as the single child.
     */
    public void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_mine_widget_order_comment_display, this, false);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mRatingBar = (AppCompatRatingBar) rootView.findViewById(R.id.rating_bar);
        mLlCommentContent = (LinearLayout) rootView.findViewById(R.id.ll_comment_content);
        mTvCommentContent = (TextView) rootView.findViewById(R.id.tv_comment_content);
        mLlPictureLayout = (LinearLayout) rootView.findViewById(R.id.ll_picture_layout);
        mMediaPickerDisplayLayout = (MediaPickerDisplayLayout) rootView.findViewById(R.id.media_picker_display_layout);
        mLlReplyLayout = (LinearLayout) rootView.findViewById(R.id.ll_reply_layout);
        mTvReplyContent = (TextView) rootView.findViewById(R.id.tv_reply_content);
        super.addView(rootView);
    }

    /**
     * A null order leaves mOrderCommentModel unchanged, so setContent redraws the comment that is
     * already shown.
     */
    public void setOrderModel(OrderModel orderModel) {
        this.mOrderModel = orderModel;
        if (mOrderModel != null) {
            mOrderCommentModel = mOrderModel.getOrderComment();
        }
        setContent();
    }

    public void setOrderCommentModel(OrderCommentModel commentModel) {
        mOrderCommentModel = commentModel;
        setContent();
    }

    /**
     * With no comment, the views keep whatever they showed before; nothing is cleared.
     */
    private void setContent() {
        if (mOrderCommentModel == null) {
            return;
        }

        // The title is always hidden by this view.
        mTvTitle.setVisibility(GONE);
        mRatingBar.setRating(mOrderCommentModel.getScore());


        // The comment's own text comes from getReplyContent. The reply block below reads the same
        // getter on the nested reply model.
        if (EmptyUtils.isNotEmpty(mOrderCommentModel.getReplyContent())) {
            mLlCommentContent.setVisibility(VISIBLE);
            mTvCommentContent.setText(mOrderCommentModel.getReplyContent());
        } else {
            mLlCommentContent.setVisibility(GONE);
        }

        List<ImageModel> imageModelList = mOrderCommentModel.getImgInfos();
        if (EmptyUtils.isNotEmpty(imageModelList)) {
            mLlPictureLayout.setVisibility(VISIBLE);

            // Each image becomes a MediaModel built with 0 and the image URL, with width and
            // height carried over for the display layout.
            ArrayList<MediaModel> mediaModelList = new ArrayList<>();
            for (ImageModel imageModel : imageModelList) {
                MediaModel mediaModel = new MediaModel(0, imageModel.getUrl());
                mediaModel.setWidth(imageModel.getWidth());
                mediaModel.setHeight(imageModel.getHeight());
                mediaModelList.add(mediaModel);
            }
            mMediaPickerDisplayLayout.setSelectedMedias(mediaModelList);
        } else {
            // Only the container is hidden here; the media layout keeps any pictures set earlier.
            mLlPictureLayout.setVisibility(GONE);
        }

        OrderCommentModel orderRelpay = mOrderCommentModel.getOrderReply();
        // The reply block depends on whether the nested reply object exists, not on its text. A
        // reply with empty text still shows the block.
        if (orderRelpay == null) {
            mLlReplyLayout.setVisibility(GONE);
        } else {
            mLlReplyLayout.setVisibility(VISIBLE);
            mTvReplyContent.setText(orderRelpay.getReplyContent());
        }
    }
}
