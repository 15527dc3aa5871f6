/*
 * Shows a seller's action buttons under one order and carries out whichever action the seller
 * picks. Binding an order through setOrderModel clears the buttons. setContent then reads the
 * order status and decides which buttons are visible and which action code the positive button
 * carries as its tag. Clicks go through onClick, which turns the pressed view, or the item chosen
 * from a popup menu built on the spot, into an action code for dispatchAction. That method opens
 * screens or dialogs and sends confirm requests, and after a success it calls the refresh listener
 * with the bound list position.
 */
package com.lorrerix.mine.seller.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.dialog.HintDialog;
import com.lorrerix.mine.LogisticsInfoActivity;
import com.lorrerix.mine.business.order.CommentDetailFragment;
import com.lorrerix.mine.business.order.ReasonDialog;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.model.WaiterModel;
import com.lorrerix.mine.seller.OrderRequestManager;
import com.lorrerix.mine.seller.R;
import com.lorrerix.mine.seller.business.order.ReturnCommentFragment;
import com.lorrerix.mine.seller.business.order.dialog.RefuseReasonDialog;
import com.lorrerix.mine.seller.business.order.dialog.SendGoodsDialog;
import com.welnovia.basic.router.Router;
import com.welnovia.compatpopup.CompatPopupMenu;
import com.welnovia.supertextview.SuperTextView;
import com.welnovia.utils.DensityUtils;
import com.welnovia.utils.IntentUtils;
import com.welnovia.utils.ResourceUtils;
import com.welnovia.utils.LogUtils;
import com.welnovia.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Keeps the bound order and its list position as shared state, and every handler reads mOrderModel
 * and mPosition at the moment it runs. The action codes are plain ints stored as view tags;
 * ACTION_ERROR marks a positive button that has no action for the current status.
 */
public class OrderActionView extends LinearLayout implements View.OnClickListener {

    /**
     * Log tag used when the positive button's tag cannot be read as an action code.
     */
    private static final String TAG = "OrderActionView";

    //联系用户
    private static final int ACTION_CALL = 1;
    //站内信
    private static final int ACTION_LETTER = 2;
    //商家发货
    private static final int ACTION_SEND_GOODS = 3;
    //拒绝退款
    public static final int ACTION_REFUND_REPULSE = 4;
    //确认退款
    private static final int ACTION_REFUND_AGREE = 5;
    //同意退货
    private static final int ACTION_RETURNS_AGREE = 6;
    //拒绝退货
    public static final int ACTION_RETURNS_REPULSE = 7;
    //查看物流
    private static final int ACTION_LOGISTICS = 8;
    //回评
    private static final int ACTION_RETURN_COMMENT = 9;
    //查看评价
    private static final int ACTION_LOOK_COMMENT = 10;
    //处理结果
    public static final int ACTION_HANDLE_RESULT = 11;
    //    错误类型
    private static final int ACTION_ERROR = -1;

    @Retention(RetentionPolicy.CLASS)
    public @interface Action {
    }

    /**
     * Context the view was built with; dialogs, toasts, the popup menu and the opened screens
     * mostly use it.
     */
    private Context mContext;

    /**
     * Order currently shown. It is null until setOrderModel is first called, and onClick does
     * nothing while it is null.
     */
    private OrderModel mOrderModel;
    /**
     * List position of the bound order, or -1 when it was bound without one. It is passed
     * unchanged to the refresh listener, and it also decides which phone number ACTION_CALL dials.
     */
    private int mPosition;

    /**
     * Opens the popup menu of secondary actions; setContent shows it only in statuses 3, 5 and 7.
     */
    private TextView mTvActionMore;
    /**
     * The call and letter buttons are never hidden on their own; they disappear only when the
     * whole view is set to GONE.
     */
    private SuperTextView mStvActionCall;
    private SuperTextView mStvActionLetter;
    /**
     * Main action button; its text and action tag change with the order status, and every reset
     * hides it and sets its tag to ACTION_ERROR.
     */
    private SuperTextView mStvActionPositive;

    /**
     * Every constructor ends in initView, so the child layout exists before any order is bound.
     */
    public OrderActionView(Context context) {
        super(context);
        initView(context);
    }

    public OrderActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout without attaching it and then adds its root as a child of this view. The
     * listeners are wired first, and initActionViews then hides the more and positive buttons
     * until an order is bound.
     */
    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.module_mine_seller_widget_order_action, this, false);
        mTvActionMore = view.findViewById(R.id.tv_action_more);
        mStvActionCall = view.findViewById(R.id.stv_action_call);
        mStvActionLetter = view.findViewById(R.id.stv_action_letter);
        mStvActionPositive = view.findViewById(R.id.stv_action_positive);

        mTvActionMore.setOnClickListener(this);
        // onClick does not read these tags; it picks the call and letter actions by view id.
        mStvActionCall.setTag(ACTION_CALL);
        mStvActionCall.setOnClickListener(this);
        mStvActionLetter.setTag(ACTION_LETTER);
        mStvActionLetter.setOnClickListener(this);
        mStvActionPositive.setOnClickListener(this);
        addView(view);
        initActionViews();
    }

    /**
     * Binds an order with no list position, so mPosition becomes -1 and both the call action and
     * the refresh listener see that value. A null order only resets the buttons, because
     * setContent reads the order status.
     */
    public void setOrderModel(OrderModel orderModel) {
        mOrderModel = orderModel;
        mPosition = -1;
        // 发货弹窗绑定了订单号，换订单时需重新创建
        mSendGoodsDialog = null;
        initActionViews();
        if (mOrderModel != null) {
            setContent();
        }
    }

    /**
     * Binds an order shown at a list position, so a later successful request reports that position
     * to the refresh listener.
     */
    public void setOrderModel(OrderModel orderModel, int position) {
        mOrderModel = orderModel;
        mPosition = position;
        // 发货弹窗绑定了订单号，换订单时需重新创建
        mSendGoodsDialog = null;
        initActionViews();
        if (mOrderModel != null) {
            setContent();
        }
    }

    /**
     * Optional; each success path checks it for null before calling it.
     */
    private OnRequestRefreshListener mOnRequestRefreshListener;

    public void setOnRequestRefreshListener(OnRequestRefreshListener onRequestRefreshListener) {
        mOnRequestRefreshListener = onRequestRefreshListener;
    }

    /**
     * Resets the per-status buttons; setContent calls this first so buttons left over from a
     * previously bound order do not linger when the view is reused.
     */
    private void initActionViews() {
        mTvActionMore.setVisibility(GONE);
        mStvActionPositive.setVisibility(GONE);
        mStvActionPositive.setTag(ACTION_ERROR);
    }

    /**
     * 根据订单状态设置展示的操作按钮
     */
    public void setContent() {
        // Starts from a clean state and makes the whole view visible. Only status 0, an unknown
        // status, or status 9 without a service record hide it again. A non-null order must
        // already be bound, since its status is read without a check.
        initActionViews();
        setVisibility(VISIBLE);
        switch (mOrderModel.getOrderStatus()) {
            //订单取消
            case 0:
                setVisibility(GONE);
                break;
//           等待发货(发货)
            case 1:
                setVisibility(VISIBLE);
                mStvActionPositive.setVisibility(View.VISIBLE);
                mStvActionPositive.setText("发货");
                mStvActionPositive.setTag(ACTION_SEND_GOODS);
                break;
//                等待用户收货
            case 2:
                mStvActionPositive.setVisibility(View.VISIBLE);
                mStvActionPositive.setText("查看物流");
                mStvActionPositive.setTag(ACTION_LOGISTICS);
                break;
            case 3:
                // Status 3: the more menu appears once the buyer has commented, and the reply
                // button shows only while that comment has no reply yet.
                if (mOrderModel.isComment()) {
                    mTvActionMore.setVisibility(VISIBLE);
                }
                if (mOrderModel.isComment() && !mOrderModel.isReply()) {
                    //回评
                    mStvActionPositive.setVisibility(View.VISIBLE);
                    mStvActionPositive.setText("回评");
                    mStvActionPositive.setTag(ACTION_RETURN_COMMENT);
                }
                break;
//            判断是否已申请客服介入，有则被处理，无则被忽略
            case 4:
                // Without a service record the view stays visible with only the call and letter
                // buttons, unlike status 9, which hides the whole view.
                if (mOrderModel.getWaiter() != null) {
                    mStvActionPositive.setVisibility(View.VISIBLE);
                    mStvActionPositive.setText("处理结果");
                    mStvActionPositive.setTag(ACTION_HANDLE_RESULT);
                }
                break;
//            确认退款(更多-->确认退款：拒绝退款，确认退款)
            case 5:
                // Refund decisions are reached only through the more menu; this status has no
                // positive button.
                mTvActionMore.setVisibility(VISIBLE);
                break;
//           同意退货(发货)
            case 6:
                mStvActionPositive.setVisibility(View.VISIBLE);
                mStvActionPositive.setText("发货");
                mStvActionPositive.setTag(ACTION_SEND_GOODS);
                break;
//            等待退货(更多：拒绝退货，同意退货)
            case 7:
                // Both the more menu with the return decisions and the logistics button are shown
                // here.
                mTvActionMore.setVisibility(VISIBLE);
                mStvActionPositive.setVisibility(View.VISIBLE);
                mStvActionPositive.setText("查看物流");
                mStvActionPositive.setTag(ACTION_LOGISTICS);
                break;
            case 8:
                // Status 8 shows only the logistics button, the same as status 2.
                mStvActionPositive.setVisibility(View.VISIBLE);
                mStvActionPositive.setText("查看物流");
                mStvActionPositive.setTag(ACTION_LOGISTICS);
                break;
            case 9:
//                判断是否已申请客服介入，有则被处理，无则被忽略
                if (mOrderModel.getWaiter() != null) {
                    mStvActionPositive.setVisibility(View.VISIBLE);
                    mStvActionPositive.setText("处理结果");
                    mStvActionPositive.setTag(ACTION_HANDLE_RESULT);
                } else {
                    setVisibility(GONE);
                }
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before an order is bound are ignored, because every action reads the
        // order.
        if (mOrderModel == null) {
            return;
        }
        int id = v.getId();
        if (R.id.tv_action_more == id) {
            // A new popup is built on every press, with 10dp of padding converted to pixels, and
            // its items depend on the status read at that moment.
            int padding = DensityUtils.dp2px(mContext, 10.0F);
            final CompatPopupMenu moreMenuPopup = new CompatPopupMenu(mContext, 1);
            moreMenuPopup.setPadding(padding).setBackgroundRes(R.drawable.shape_default_white_radius_bg)
                    .setDividerRes(R.drawable.shape_default_diver_line);
            switch (mOrderModel.getOrderStatus()) {
                //                等待处理退款(更多)
                case 5:
                    moreMenuPopup.addItem("拒绝退款");
                    moreMenuPopup.addItem("确认退款");
                    moreMenuPopup.setOnMenuItemClickListener(new CompatPopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            // The item index picks the action: 0 is the first item added, and any
                            // other index is the second item.
                            if (position == 0) {
                                dispatchAction(ACTION_REFUND_REPULSE);
                            } else {
                                dispatchAction(ACTION_REFUND_AGREE);
                            }
                            moreMenuPopup.dismiss();
                        }
                    });
                    break;
                //                等待退货(更多)
                case 7:
                    moreMenuPopup.addItem("拒绝退货");
                    moreMenuPopup.addItem("同意退货");
                    moreMenuPopup.setOnMenuItemClickListener(new CompatPopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            if (position == 0) {
                                dispatchAction(ACTION_RETURNS_REPULSE);
                            } else {
                                dispatchAction(ACTION_RETURNS_AGREE);
                            }
                            moreMenuPopup.dismiss();
                        }
                    });
                    break;
                //                    已评价时出现查看评价
                case 3:
                    // Without a comment the method returns here, so the popup is never shown.
                    if (!mOrderModel.isComment()) {
                        return;
                    }
                    moreMenuPopup.addItem("查看评价");
                    moreMenuPopup.setOnMenuItemClickListener(new CompatPopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View view, int position) {
                            dispatchAction(ACTION_LOOK_COMMENT);
                            moreMenuPopup.dismiss();
                        }
                    });
            }
            // The popup is anchored below the pressed more button.
            moreMenuPopup.showAsDropDown(v);
        } else if (R.id.stv_action_call == id) {
            //拨打电话
            dispatchAction(ACTION_CALL);
        } else if (R.id.stv_action_letter == id) {
            //处理站内信逻辑
            dispatchAction(ACTION_LETTER);
        } else if (R.id.stv_action_positive == id) {
            try {
                // The tag is the action code set by setContent or initActionViews. A tag that is
                // not an Integer raises ClassCastException, which is logged, and the click is
                // dropped.
                dispatchAction((int) v.getTag());
            } catch (ClassCastException e) {
                LogUtils.e(TAG, "action dispatch error");
            }
        }
    }

    /**
     * Runs one action for the bound order. Actions that change the order on the server first ask
     * for confirmation or a reason. They call the refresh listener with mPosition only after
     * success, and they read mPosition when the response arrives.
     */
    private void dispatchAction(int action) {
        switch (action) {
            case ACTION_LOGISTICS:
                // Opens the logistics screen with the express company name and tracking number
                // taken from the order.
                LogisticsInfoActivity.open2(mContext, mOrderModel.getExpressName(), mOrderModel.getExpressNo());
                break;
            //同意退货
            case ACTION_RETURNS_AGREE:
                // An order without a return record shows an empty reason instead of failing.
                String returnsReason = mOrderModel.getReturnGoods() != null ? mOrderModel.getReturnGoods().getReturnGoodsReasons() : "";
                new HintDialog(mContext).setMessage(new SpannableStringBuilder("申请退货原因：").append(returnsReason).append("\n亲，确认同意退货吗?"))
                        .setPositiveButton("确认退货", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The order number is read when the confirm button is pressed, not
                                // when the dialog was opened.
                                OrderRequestManager.getInstance().confirmReturn(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<Object>> response) {
                                        ToastUtils.show(mContext, "确认退货成功");
                                        if (mOnRequestRefreshListener != null) {
                                            mOnRequestRefreshListener.onRequestRefresh(mPosition);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
                break;
            //拒绝退款
            case ACTION_REFUND_REPULSE:
                // Formats the refund amount to two decimals, so a real price of 12.5 shows as
                // 12.50 after the currency sign; the decimal separator follows the default locale.
                SpannableStringBuilder refundReasonBuilder = new SpannableStringBuilder(String.format(Locale.getDefault(), "申请退款：¥%.2f元", mOrderModel.getRealPrice()));
                // Index 5 skips the five-character prefix, so only the text from the currency sign
                // to the end is coloured. SPAN_EXCLUSIVE_EXCLUSIVE keeps the reason text appended
                // afterwards uncoloured.
                refundReasonBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(mContext, R.color.widget_primary_color)), 5, refundReasonBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The reason line is added only when the order has a refund record.
                if (mOrderModel.getRefund() != null) {
                    refundReasonBuilder.append("\n").append("申请退款原因：").append(mOrderModel.getRefund().getRefundReasons());
                }

                // The refusal dialog receives the order and this action code. On success it is
                // closed with cancel before the list is asked to refresh.
                new RefuseReasonDialog(mContext, mOrderModel, ACTION_REFUND_REPULSE, new ReasonDialog.OnRequestSuccessListener() {
                    @Override
                    public void onRequestSuccess(Dialog dialog) {
                        ToastUtils.show(mContext, "拒绝退款成功");
                        dialog.cancel();
                        if (mOnRequestRefreshListener != null) {
                            mOnRequestRefreshListener.onRequestRefresh(mPosition);
                        }
                    }
                })
                        .setReason(refundReasonBuilder)
                        .show();
                break;
            //            拒绝退货
            case ACTION_RETURNS_REPULSE:
                // As in the agree case, a missing return record gives an empty reason.
                String reason = mOrderModel.getReturnGoods() != null ? mOrderModel.getReturnGoods().getReturnGoodsReasons() : "";

                new RefuseReasonDialog(mContext, mOrderModel, ACTION_RETURNS_REPULSE, new ReasonDialog.OnRequestSuccessListener() {
                    @Override
                    public void onRequestSuccess(Dialog dialog) {
                        ToastUtils.show(mContext, "拒绝退货成功");
                        dialog.cancel();
                        if (mOnRequestRefreshListener != null) {
                            mOnRequestRefreshListener.onRequestRefresh(mPosition);
                        }
                    }
                })
                        .setReason(new SpannableStringBuilder("申请退货原因：").append(reason))
                        .show();
                break;
            //            发货
            case ACTION_SEND_GOODS:
                // Created lazily and kept, so repeated presses for the same order reuse one dialog
                // until setOrderModel clears it.
                if (mSendGoodsDialog == null) {
                    mSendGoodsDialog = new SendGoodsDialog(mContext, mOrderModel.getOrderNo(), new SendGoodsDialog.OnSendGoodsSuccessListener() {
                        @Override
                        public void onSendGoodsSuccess(Dialog dialog) {
                            dialog.cancel();
                            ToastUtils.show(getContext(), "发货成功");
                            if (mOnRequestRefreshListener != null) {
                                mOnRequestRefreshListener.onRequestRefresh(mPosition);
                            }
                        }
                    });
                }
                mSendGoodsDialog.show();
                break;
            //联系买家
            case ACTION_CALL:
                // A list position means the buyer's own phone is dialed. Without one (-1), the
                // receive address phone is dialed, or the buyer's own when the order carries no
                // address (a parcelled order drops it).
                if (-1 != mPosition || mOrderModel.getBuyerReceiveAddress() == null) {
                    getContext().startActivity(IntentUtils.getDialIntent(mOrderModel.getBuyerPhone()));
                } else {
                    getContext().startActivity(IntentUtils.getDialIntent(mOrderModel.getBuyerReceiveAddress().getReceivePhone()));
                }
                break;
            case ACTION_LETTER:
                // The chat is opened with the buyer id converted to text.
                AppManager.getInstance().startChat2(getContext(), String.valueOf(mOrderModel.getBuyerId()));
                break;
            //                确认退款
            case ACTION_REFUND_AGREE:
                // Builds the same coloured amount line and optional reason line as the refund
                // refusal.
                SpannableStringBuilder refundAgreeReasonBuilder = new SpannableStringBuilder(String.format(Locale.getDefault(), "申请退款：¥%.2f元", mOrderModel.getRealPrice()));
                refundAgreeReasonBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(mContext, R.color.widget_primary_color)), 5, refundAgreeReasonBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (mOrderModel.getRefund() != null) {
                    refundAgreeReasonBuilder.append("\n").append("申请退款原因：").append(mOrderModel.getRefund().getRefundReasons());
                }

                new HintDialog(mContext).setMessage(refundAgreeReasonBuilder)
                        .setPositiveButton("确认退款", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The refund confirmation is sent only after the seller presses
                                // the dialog's positive button.
                                OrderRequestManager.getInstance().confirmRefund(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<Object>> response) {
                                        ToastUtils.show(mContext, "确认退款成功");
                                        if (mOnRequestRefreshListener != null) {
                                            mOnRequestRefreshListener.onRequestRefresh(mPosition);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
                break;
            //                回评
            case ACTION_RETURN_COMMENT:
                // Both comment screens receive the order number under the key extra_id.
                Router.from(mContext).target(ReturnCommentFragment.class)
                        .putExtra("extra_id", mOrderModel.getOrderNo())
                        .start();
                break;
            case ACTION_LOOK_COMMENT:
                Router.from(mContext).target(CommentDetailFragment.class)
                        .putExtra("extra_id", mOrderModel.getOrderNo())
                        .start();
                break;
            case ACTION_HANDLE_RESULT:
                WaiterModel waiter = mOrderModel.getWaiter();
                // Only the positive button reaches this case, and setContent shows it only when a
                // service record exists, but the record is read again and checked here.
                if (waiter == null) {
                    return;
                }
                // A finished case shows its result text under a title, while an unfinished one
                // shows only a waiting message.
                if (waiter.isHandleComplete()) {
                    new HintDialog(mContext).setTitle("处理结果:")
                            .setMessage(waiter.getResult())
                            .setNegativeButton("关闭",null)
                            .setAutoAddNegativeButton(false)
                            .show();
                } else {
                    new HintDialog(mContext).setMessage("亲，正在处理中,请耐心等待.")
                            .setNegativeButton("关闭",null)
                            .setAutoAddNegativeButton(false)
                            .show();
                }
                break;
            default:
                // Reached for ACTION_ERROR or any code not listed above, for example a positive
                // button still tagged -1.
                ToastUtils.show(mContext, "未知错误");
        }
    }

    /**
     * Cached send-goods dialog for the bound order; it is null until the first send-goods press
     * and again after each rebind.
     */
    private SendGoodsDialog mSendGoodsDialog;

    /**
     * Callback for the host to reload after a successful action; the position it receives is -1
     * when the order was bound without one.
     */
    public interface OnRequestRefreshListener {
        /**
         * 请求成功之后刷新
         *
         * @param position 需要刷新的位置
         */
        void onRequestRefresh(int position);
    }
}
