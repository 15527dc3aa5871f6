/*
 * Renders the action buttons for one buyer order and carries out whichever action the user taps.
 * setContent reads the order status and shows up to three buttons, plus a "more" entry for some
 * statuses, storing an ACTION_ code in each button's tag. onClick reads that tag, or the chosen
 * popup item, and hands it to dispatchAction. dispatchAction opens a screen, a dialog or a
 * BuyerApi request, and on success reports the list position and action code through
 * OnRequestRefreshListener so the host can reload that order. A host that lets the pay screen open
 * must forward its activity results to setOnActivityResult for the pay refresh to fire.
 */
package com.lorrerix.mine.buyer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.dialog.HintDialog;
import com.lorrerix.mine.LogisticsInfoActivity;
import com.lorrerix.mine.business.order.ActionRequestCallback;
import com.lorrerix.mine.business.order.OrderCommentActivity;
import com.lorrerix.mine.buyer.BuyerApi;
import com.lorrerix.mine.buyer.R;
import com.lorrerix.mine.buyer.business.order.OrderEvaluateActivity;
import com.lorrerix.mine.buyer.business.order.OrderPayActivity;
import com.lorrerix.mine.buyer.business.order.dialog.ApplyOrderDialog;
import com.lorrerix.mine.model.OrderModel;
import com.lorrerix.mine.model.WaiterModel;
import com.welnovia.basic.router.Router;
import com.welnovia.compatpopup.MenuPopup;
import com.welnovia.supertextview.SuperTextView;
import com.welnovia.utils.DensityUtils;
import com.welnovia.utils.LogUtils;
import com.welnovia.utils.IntentUtils;
import com.welnovia.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Inflates one child layout into itself; the three SuperTextView slots and the more entry are
 * reset and refilled each time a non-null order model is set.
 */
public class OrderActionView extends LinearLayout implements View.OnClickListener {


    /**
     * Action codes are stored as Integer tags on the buttons and passed back in onRequestRefresh.
     * ACTION_ERROR marks a slot with no assigned action, and dispatching it only shows an error
     * toast.
     */
    public static final int ACTION_ERROR = -1;//出错
    public static final int ACTION_PAY = 0;//支付
    public static final int ACTION_APPLY_REFUND = 1;//申请退款
    public static final int ACTION_CANCEL_REFUND = 2;//取消退款
    public static final int ACTION_APPLY_RETURN_GOODS = 3;//申请退货
    public static final int ACTION_CANCEL_RETURN_GOODS = 4;//取消退货
    public static final int ACTION_APPLY_KOJI = 5;//小二介入
    public static final int ACTION_LOGISTICS = 6;//查看物流
    public static final int ACTION_CONFIRM_TAKE_GOODS = 7;//确认收货
    public static final int ACTION_DELAY_TAKE_GOODS = 8;//延时收货
    public static final int ACTION_COMMENT = 9;//立即评价
    public static final int ACTION_LOOK_COMMENT = 10;//查看评价
    public static final int ACTION_AFTER_SALE = 11;//申请售后
    public static final int ACTION_HANDLE_RESULT = 12;//处理结果



    /**
     * Marker for int parameters that take one of the ACTION_ codes; it has no members and is
     * recorded in class files but not visible through reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Action {
    }


    private static final String TAG = "OrderActionView";

    /**
     * Context from the constructor, used for dialogs, toasts, routing and the API callbacks.
     */
    private Context mContext;
    private OrderModel mOrderModel;
    /**
     * Row position in the host's list, echoed back in onRequestRefresh; the single-argument
     * setOrderModel sets it to -1.
     */
    private int mPosition;

    /**
     * Opens a popup of extra actions; setContent makes it visible only for statuses 2, 7 and 8.
     */
    private TextView mTvActionMore;
    private SuperTextView mStvActionNegative;//操作 1
    private SuperTextView mStvActionNeutral;//操作 2
    private SuperTextView mStvActionPositive;//操作 3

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
     * Inflates without attaching and then adds the root by hand, so the layout becomes the single
     * child of this LinearLayout. All four clickables share this view as their listener, and
     * onClick tells them apart by id.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.module_mine_buyer_widget_order_action, this, false);
        mTvActionMore = (TextView) view.findViewById(R.id.tv_action_more);
        mStvActionNegative = (SuperTextView) view.findViewById(R.id.stv_action_negative);
        mStvActionNeutral = (SuperTextView) view.findViewById(R.id.stv_action_neutral);
        mStvActionPositive = (SuperTextView) view.findViewById(R.id.stv_action_positive);
        mTvActionMore.setOnClickListener(this);
        mStvActionNegative.setOnClickListener(this);
        mStvActionNeutral.setOnClickListener(this);
        mStvActionPositive.setOnClickListener(this);
        super.addView(view);

        // Starts with every slot hidden and tagged ACTION_ERROR until a model arrives.
        initActionViews();
    }

    /**
     * For use outside a list, so refresh callbacks report position -1. A null model skips
     * setContent: the buttons already showing stay visible, but onClick ignores taps.
     */
    public void setOrderModel(OrderModel orderModel) {
        this.mOrderModel = orderModel;
        mPosition = -1;
        if (mOrderModel != null) {
            setContent();
        }
    }

    /**
     * Stores the row position so later refresh callbacks can say which list item changed.
     */
    public void setOrderModel(OrderModel orderModel, int position) {
        this.mOrderModel = orderModel;
        this.mPosition = position;
        if (mOrderModel != null) {
            setContent();
        }
    }

    /**
     * Implemented by the host to reload an order after an action succeeds. The position is the
     * value given to setOrderModel, or -1.
     */
    public interface OnRequestRefreshListener{
        /**
         * @param action {@link Action}
         */
        void onRequestRefresh(int position, @Action int action);
    }

    private OnRequestRefreshListener mOnRequestRefreshListener;

    public void setOnRequestRefreshListener(OnRequestRefreshListener onRequestRefreshListener) {
        this.mOnRequestRefreshListener = onRequestRefreshListener;
    }

    /**
     * Makes the whole view visible again and hides every slot with an ACTION_ERROR tag. setContent
     * calls it first so that a status with fewer buttons, or one that hides the view, keeps
     * nothing from an earlier model.
     */
    private void initActionViews(){
        super.setVisibility(VISIBLE);

        mTvActionMore.setVisibility(GONE);

        mStvActionNegative.setVisibility(GONE);
        mStvActionNegative.setTag(ACTION_ERROR);

        mStvActionNeutral.setVisibility(GONE);
        mStvActionNeutral.setTag(ACTION_ERROR);

        mStvActionPositive.setVisibility(GONE);
        mStvActionPositive.setTag(ACTION_ERROR);
    }

    /**
     * Meant to be called from the host's onActivityResult. It refreshes with ACTION_PAY only for a
     * successful result with request code 202, the code dispatchAction uses to open the pay
     * screen. Other codes, or a missing listener, are ignored.
     */
    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        //-1: RESULT_OK
        if (-1 != resultCode) {
            return;
        }
        if (mOnRequestRefreshListener == null) {
            return;
        }
        switch (requestCode) {
            case 202://支付
                mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_PAY);
                break;

            default:

        }
    }


    /**
     * Maps the order status to slots, giving each visible slot a label and a matching action tag.
     * Statuses 2, 7 and 8 show the same three buttons and the more entry, and differ only in the
     * popup items that onClick builds. Any status not listed hides the whole view.
     */
    public void setContent() {
        initActionViews();

        // Assumes a non-null mOrderModel; both setOrderModel overloads call this only after
        // checking.
        switch (mOrderModel.getOrderStatus()) {
            case 0:
                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("立即付款");
                mStvActionPositive.setTag(ACTION_PAY);

                break;
            // Status 1 offers only a refund request in the positive slot.
            case 1:
                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("申请退款");
                mStvActionPositive.setTag(ACTION_APPLY_REFUND);

                break;

            // Status 5 swaps the refund request for its cancellation.
            case 5:
                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("取消退款");
                mStvActionPositive.setTag(ACTION_CANCEL_REFUND);

                break;
            // Status 6 fills two slots: the negative slot for the intervention request and the
            // positive slot for a refund.
            case 6:
                mStvActionNegative.setVisibility(VISIBLE);
                mStvActionNegative.setText("小二介入");
                mStvActionNegative.setTag(ACTION_APPLY_KOJI);

                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("申请退款");
                mStvActionPositive.setTag(ACTION_APPLY_REFUND);

                break;
            case 2:
                mTvActionMore.setVisibility(VISIBLE);

                mStvActionNegative.setVisibility(VISIBLE);
                mStvActionNegative.setText("查看物流");
                mStvActionNegative.setTag(ACTION_LOGISTICS);

                mStvActionNeutral.setVisibility(VISIBLE);
                mStvActionNeutral.setText("延时收货");
                mStvActionNeutral.setTag(ACTION_DELAY_TAKE_GOODS);

                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("确认收货");
                mStvActionPositive.setTag(ACTION_CONFIRM_TAKE_GOODS);

                break;
            case 7: {
                mTvActionMore.setVisibility(VISIBLE);

                mStvActionNegative.setVisibility(VISIBLE);
                mStvActionNegative.setText("查看物流");
                mStvActionNegative.setTag(ACTION_LOGISTICS);

                mStvActionNeutral.setVisibility(VISIBLE);
                mStvActionNeutral.setText("延时收货");
                mStvActionNeutral.setTag(ACTION_DELAY_TAKE_GOODS);

                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("确认收货");
                mStvActionPositive.setTag(ACTION_CONFIRM_TAKE_GOODS);

                break;
            }
            case 8: {
                mTvActionMore.setVisibility(VISIBLE);

                mStvActionNegative.setVisibility(VISIBLE);
                mStvActionNegative.setText("查看物流");
                mStvActionNegative.setTag(ACTION_LOGISTICS);

                mStvActionNeutral.setVisibility(VISIBLE);
                mStvActionNeutral.setText("延时收货");
                mStvActionNeutral.setTag(ACTION_DELAY_TAKE_GOODS);

                mStvActionPositive.setVisibility(VISIBLE);
                mStvActionPositive.setText("确认收货");
                mStvActionPositive.setTag(ACTION_CONFIRM_TAKE_GOODS);

                break;
            }
            case 3: {
                mStvActionNegative.setVisibility(View.VISIBLE);
                mStvActionNegative.setText("申请售后");
                mStvActionNegative.setTag(ACTION_AFTER_SALE);

                // isComment decides whether the positive slot opens the existing comment or the
                // screen for writing one.
                if (mOrderModel.isComment()) {
                    mStvActionPositive.setVisibility(View.VISIBLE);
                    mStvActionPositive.setText("查看评价");
                    mStvActionPositive.setTag(ACTION_LOOK_COMMENT);
                } else {
                    mStvActionPositive.setVisibility(View.VISIBLE);
                    mStvActionPositive.setText(R.string.module_mine_buyer_btn_order_action_comment);
                    mStvActionPositive.setTag(ACTION_COMMENT);
                }
                break;
            }

            case 4: {//查看处理结果
                // With no waiter record there is no result to show, so the whole bar is hidden
                // instead of appearing empty.
                if(mOrderModel.getWaiter() == null){
                    super.setVisibility(GONE);
                } else {
                    mStvActionNegative.setVisibility(View.VISIBLE);
                    mStvActionNegative.setText("处理结果");
                    mStvActionNegative.setTag(ACTION_HANDLE_RESULT);
                }
                break;
            }

            case 9: {//查看处理结果
                if(mOrderModel.getWaiter() == null){
                    super.setVisibility(GONE);
                } else {
                    mStvActionNegative.setVisibility(View.VISIBLE);
                    mStvActionNegative.setText("处理结果");
                    mStvActionNegative.setTag(ACTION_HANDLE_RESULT);
                }
                break;
            }


            // Hidden here; initActionViews makes the view visible again on the next setContent.
            default:
                super.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps until a model has been set.
        if (mOrderModel == null) {
            return;
        }
        int id = view.getId();
        if (R.id.tv_action_more == id) {
            // 10 dp converted to pixels, used as the popup's corner radius.
            final int defMargin = DensityUtils.dpToPx(mContext, 10);
            final MenuPopup moreMenuPopup;
            moreMenuPopup = new MenuPopup(mContext, 1);
            moreMenuPopup.setRadius(defMargin)
                    .setBackgroundRes(R.drawable.shape_default_white_radius_bg)
                    .setDividerRes(R.drawable.shape_default_diver_line);
            // Only statuses 2, 7 and 8 add items, the same statuses for which setContent shows the
            // more entry.
            switch (mOrderModel.getOrderStatus()) {
                case 2: {
                    moreMenuPopup.addItem("申请退货");
                    moreMenuPopup.setOnItemClickListener(new MenuPopup.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View itemView, int position) {
                            dispatchAction(ACTION_APPLY_RETURN_GOODS);
                            moreMenuPopup.dismiss();
                        }
                    });
                    break;
                }
                case 8: {//申请退货, 申请小二介入
                    moreMenuPopup.addItem("申请退货");
                    moreMenuPopup.addItem("小二介入");
                    moreMenuPopup.setOnItemClickListener(new MenuPopup.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View itemView, int position) {
                            // Item 0 is the return-goods request; any other position is taken as
                            // the intervention request.
                            if (position == 0) {
                                dispatchAction(ACTION_APPLY_RETURN_GOODS);
                            } else {
                                dispatchAction(ACTION_APPLY_KOJI);
                            }
                            moreMenuPopup.dismiss();
                        }
                    });
                    break;
                }
                case 7: {
                    moreMenuPopup.addItem("取消退货");
                    moreMenuPopup.setOnItemClickListener(new MenuPopup.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(View itemView, int position) {
                            dispatchAction(ACTION_CANCEL_RETURN_GOODS);
                            moreMenuPopup.dismiss();
                        }
                    });
                    break;
                }
            }
            // Anchored to the tapped more entry.
            moreMenuPopup.show(view);
        } else if (R.id.stv_action_negative == id || R.id.stv_action_neutral == id || R.id.stv_action_positive == id) {
            try {
                // Tags are autoboxed Integers set in initActionViews or setContent, so the
                // unboxing cast normally succeeds. A tag of another type is logged instead of
                // crashing the click.
                dispatchAction((int) view.getTag());
            } catch (ClassCastException ignored) {
                LogUtils.e(TAG, "action dispatch error");
            }
        }
    }

    /**
     * Carries out one action for the current model. Actions that only open a screen or the dialer
     * return at once. Actions that change the order on the server show a toast and notify the
     * refresh listener only from their success callback. Any unknown code, including ACTION_ERROR,
     * shows an error toast.
     */
    private void dispatchAction(@Action int action) {
        switch (action) {
            case ACTION_PAY: {
                // Opened with request code 202 so the host's forwarded result reaches
                // setOnActivityResult and refreshes this row.
                Router
                        .with(mContext)
                        .to(OrderPayActivity.class)
                        .string("extra_order_no", mOrderModel.getOrderNo())
                        .parcelable("extra_model", mOrderModel)
                        .requestCode(202)
                        .go();

                break;
            }

            case ACTION_APPLY_REFUND: {//申请退款

                // ApplyOrderDialog gets the model and a numeric mode: 1 here, 3 and 5 in the other
                // apply cases. The callback runs after its request succeeds and closes the dialog
                // itself before refreshing.
                final ApplyOrderDialog applyOrderDialog = new ApplyOrderDialog(mContext, mOrderModel, 1,
                        new ActionRequestCallback.RequestSuccessCallback() {
                            @Override
                            public void onRequestSuccess(Dialog dialog) {
                                ToastUtils.show(mContext, "申请退款成功");
                                dialog.cancel();
                                // The listener is optional, so each success path checks it before
                                // notifying.
                                if (mOnRequestRefreshListener != null) {
                                    mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_APPLY_REFUND);
                                }
                            }
                        });
                applyOrderDialog.show();

                break;
            }
            case ACTION_CANCEL_REFUND: {//取消退款
                // Asks for confirmation first; the cancel request is sent only from the positive
                // button.
                new HintDialog(mContext)
                        .setMessage("确定取消退款吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only onSuccess is overridden, so the refresh happens only after
                                // a successful response.
                                BuyerApi.instance().cancelRefund(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<Object>> response) {
                                        ToastUtils.show(mContext, "取消退款成功");
                                        if (mOnRequestRefreshListener != null) {
                                            mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_CANCEL_REFUND);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
                break;
            }
            // Same flow as the refund request, with mode 3 and its own success toast.
            case ACTION_APPLY_RETURN_GOODS: {
                final ApplyOrderDialog applyOrderDialog = new ApplyOrderDialog(mContext, mOrderModel, 3,
                        new ActionRequestCallback.RequestSuccessCallback() {
                            @Override
                            public void onRequestSuccess(Dialog dialog) {
                                ToastUtils.show(mContext, "申请退货成功");
                                dialog.cancel();
                                if (mOnRequestRefreshListener != null) {
                                    mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_APPLY_RETURN_GOODS);
                                }
                            }
                        });
                applyOrderDialog.show();
                break;
            }
            // Confirmed through a dialog like the refund cancellation, then sent with
            // cancelReturnGoods.
            case ACTION_CANCEL_RETURN_GOODS: {
                new HintDialog(mContext)
                        .setMessage("确定取消退货吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BuyerApi.instance().cancelReturnGoods(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<Object>> response) {
                                        ToastUtils.show(mContext, "取消退货成功");
                                        if (mOnRequestRefreshListener != null) {
                                            mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_CANCEL_RETURN_GOODS);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
                break;
            }

            // Same flow as the other apply dialogs, with mode 5; it is reached from the status-6
            // button or the status-8 popup.
            case ACTION_APPLY_KOJI: {
                final ApplyOrderDialog applyOrderDialog = new ApplyOrderDialog(mContext, mOrderModel, 5,
                        new ActionRequestCallback.RequestSuccessCallback() {
                            @Override
                            public void onRequestSuccess(Dialog dialog) {
                                ToastUtils.show(mContext, "申请小二介入成功");
                                dialog.cancel();
                                if (mOnRequestRefreshListener != null) {
                                    mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_APPLY_KOJI);
                                }
                            }
                        });
                applyOrderDialog.show();
                break;
            }
            case ACTION_LOGISTICS: {
                // Passes the courier name and tracking number straight from the model; no request
                // is made here.
                LogisticsInfoActivity.open2(mContext, mOrderModel.getExpressName(), mOrderModel.getExpressNo());
                break;
            }

            // The negative button has no handler; only the confirm button sends confirmReceipt.
            case ACTION_CONFIRM_TAKE_GOODS: {
                //确认收货
                new HintDialog(mContext)
                        .setMessage("亲，货品已收到了?")
                        .setNegativeButton("未收到", null)
                        .setPositiveButton("确认收货", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BuyerApi.instance().confirmReceipt(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                                    @Override
                                    public void onSuccess(Response<ResultBean<Object>> response) {
                                        ToastUtils.show(mContext, "确认收货成功");
                                        if (mOnRequestRefreshListener != null) {
                                            mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_CONFIRM_TAKE_GOODS);
                                        }
                                    }
                                });
                            }
                        })
                        .show();

                break;
            }

            // Unlike the other server actions, there is no confirmation dialog: the request is
            // sent as soon as the button is tapped.
            case ACTION_DELAY_TAKE_GOODS: {
                BuyerApi.instance().delayReceive(mOrderModel.getOrderNo(), new ResultBeanCallback<ResultBean<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<Object>> response) {
                        ToastUtils.show(mContext, "延时收货成功");
                        if (mOnRequestRefreshListener != null) {
                            mOnRequestRefreshListener.onRequestRefresh(mPosition, ACTION_DELAY_TAKE_GOODS);
                        }
                    }
                });
                break;
            }


            // The comment-writing screen receives the whole parcelable model, while the
            // comment-viewing screen below receives only the order number as extra_id.
            case ACTION_COMMENT: {
                Router
                        .with(mContext)
                        .to(OrderEvaluateActivity.class)
                        .parcelable("extra_model", mOrderModel)

                        .go();
                break;
            }

            case ACTION_LOOK_COMMENT: {
                Router
                        .with(mContext)
                        .to(OrderCommentActivity.class)
                        .string("extra_id", mOrderModel.getOrderNo())
                        .go()
                ;
                break;
            }
            // Starts the dialer with the number from the service_mobile string resource; no
            // request is made and no refresh follows.
            case ACTION_AFTER_SALE: {
                //售后: 拨打客服电话
                this.getContext().startActivity(IntentUtils.getDialIntent(mContext.getString(R.string.service_mobile)));
                break;
            }
            case ACTION_HANDLE_RESULT: {
                // Returns without any dialog when the order has no waiter record.
                WaiterModel waiterModel = mOrderModel.getWaiter();
                if (waiterModel == null) {
                    return;
                }
                // Shows the waiter's result text once handling is complete, and a waiting message
                // otherwise; both dialogs carry only a close button.
                if (waiterModel.isHandleComplete()) {
                    new HintDialog(mContext)
                            .setTitle("处理结果:")
                            .setMessage(waiterModel.getResult())
                            .setNegativeButton("关闭", null)
                            .setAutoAddNegativeButton(false)
                            .show();
                } else {
                    new HintDialog(mContext)
                            .setMessage("亲，正在处理中,请耐心等待.")
                            .setNegativeButton("关闭", null)
                            .setAutoAddNegativeButton(false)
                            .show();
                }
                break;
            }


            // Reached by a slot still carrying its ACTION_ERROR tag, or by any code not handled
            // above.
            case ACTION_ERROR:
            default: {
                ToastUtils.show(mContext, "未知错误");
            }
        }
    }
}
