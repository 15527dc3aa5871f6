/*
 * Lets the user pick a payment method from three mutually exclusive checked rows (balance, Alipay,
 * WeChat) and starts the payment when a host-bound button is clicked. The widget fetches the
 * account balance when it is built and again on each balance change, then compares it with the
 * price from setPayPrice to decide whether the balance row is usable. That decision goes through
 * setBalanceAction, which enables or disables the balance row, shows the open or recharge label
 * and moves the check mark. A balance payment first confirms a payment password through a dialog
 * and PwdInputView; other methods go straight to the listener.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerix.common.service.AccountApi;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.R;
import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.model.PwdModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.common.service.widget.dialog.HintDialog;
import com.lorrerix.common.service.widget.dialog.PwdInputDialogView;
import com.welnovia.basic.provider.base.ProviderDataObserver;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.widget.dialog.CustomDialog;
import com.welnovia.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class PayWayLayout extends LinearLayout
        implements View.OnClickListener, PwdInputView.OnCompleteListener, ProviderDataObserver<BalanceModel> {

    /**
     * 余额支付
     */
    public static final int PAY_WAY_BALANCE = 0;

    /**
     * 银行卡
     */
    public static final int PAY_WAY_BANKCARD = 1;

    /**
     * 支付宝
     */
    public static final int PAY_WAY_ALI_PAY = 2;

    /**
     * 微信
     */
    public static final int PAY_WAY_WE_CHAT = 3;

    /**
     * 其它
     */
    public static final int PAY_WAY_OTHER = 4;

    /**
     * 未知支付方式
     */
    public static final int PAY_WAY_UNKNOWN = -1;

    /**
     * 有效
     */
    public static final int BALANCE_ACTION_VALID = 0;

    /**
     * 开通余额支付
     */
    public static final int BALANCE_ACTION_DREDGE = 1;

    /**
     * 余额充值
     */
    public static final int BALANCE_ACTION_RECHARGE = 2;

    @Retention(RetentionPolicy.CLASS)
    public @interface PayWay {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Action {
    }

    /**
     * TYPE_* only picks the toast wording shown when nothing is checked: payment or cash deposit.
     */
    public static final int TYPE_PAY = 0;

    public static final int TYPE_CASH_DEPOSIT = 1;

    private TextView mTvTitle;

    private AppCompatCheckedTextView mCtvBalance;

    private AppCompatCheckedTextView mCtvALiPay;

    private AppCompatCheckedTextView mCtvWeChat;

    private TextView mTvBalanceAction;

    /**
     * mBalance comes only from the balance request and mPrice only from setPayPrice; both start at
     * 0 until set.
     */
    private double mBalance, mPrice;

    /**
     * Holds the last value given to setBalanceAction; it gates the balance row in
     * orderSelectedUsableFirst and the recharge link in onClick.
     */
    @Action
    private int mBalanceAction;

    /**
     * Only the id is kept, so any clicked view with this id that reaches onClick triggers a
     * payment request.
     */
    private int mBindRequestPayViewId;

    private CustomDialog mPwdInputDialog;

    private OnRequestPayListener mOnRequestPayListener;

    /**
     * Stays TYPE_PAY unless the widget_type attribute sets it, since nothing else assigns it.
     */
    private int mType;

    /**
     * This constructor skips attribute parsing, so the title, the visible rows and the type keep
     * their layout defaults.
     */
    public PayWayLayout(Context context) {
        super(context);
        initView(context);
    }

    public PayWayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        parseTypArray(context, attrs);
    }

    public PayWayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        parseTypArray(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching and then added through super.addView, so it
        // becomes the single child of this LinearLayout.
        View rootView = inflater.inflate(R.layout.widget_pay_wap_layout, this, false);

        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mCtvBalance = (AppCompatCheckedTextView) rootView.findViewById(R.id.ctv_balance);
        mCtvALiPay = (AppCompatCheckedTextView) rootView.findViewById(R.id.ctv_ali_pay);
        mCtvWeChat = (AppCompatCheckedTextView) rootView.findViewById(R.id.ctv_we_chat);
        mTvBalanceAction = (TextView) rootView.findViewById(R.id.tv_balance_action);

        mCtvBalance.setOnClickListener(this);
        mCtvALiPay.setOnClickListener(this);
        mCtvWeChat.setOnClickListener(this);
        mTvBalanceAction.setOnClickListener(this);

        super.addView(rootView);

        // The balance observer is registered on every attach and removed on every detach.
        getBalance();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppManager.getInstance().observeBalance(null, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppManager.getInstance().removeBalanceObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onChanged(BalanceModel data) {
        getBalance();
    }

    /**
     * Only attributes actually present in XML are visited, so an absent flag leaves its row
     * visible.
     */
    private void parseTypArray(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayLayout);

        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int index = typedArray.getIndex(i);
            if (R.styleable.PayWayLayout_widget_title == index) {
                mTvTitle.setText(typedArray.getString(index));
            } else if (R.styleable.PayWayLayout_hide_way_balance == index) {
                if (typedArray.getBoolean(index, false)) {
                    // Hiding a row also checks its paired row: balance hides to Alipay and Alipay
                    // hides to WeChat, while WeChat pairs with PAY_WAY_OTHER, which matches no
                    // branch in hidePayWay and so leaves nothing checked.
                    hidePayWay(PAY_WAY_BALANCE, PAY_WAY_ALI_PAY);
                }
            } else if (R.styleable.PayWayLayout_hide_way_ali_pay == index) {
                if (typedArray.getBoolean(index, false)) {
                    hidePayWay(PAY_WAY_ALI_PAY, PAY_WAY_WE_CHAT);
                }
            } else if (R.styleable.PayWayLayout_hide_way_we_chat == index) {
                if (typedArray.getBoolean(index, false)) {
                    hidePayWay(PAY_WAY_WE_CHAT, PAY_WAY_OTHER);
                }
            } else if (R.styleable.PayWayLayout_widget_type == index) {
                mType = typedArray.getInteger(index, TYPE_PAY);
            }
        }

        typedArray.recycle();
    }

    /**
     * Only the three shown rows accept a title; bank card and other values are ignored.
     */
    public void setOptionsTitle(@PayWay int payWay, CharSequence title) {
        if (PAY_WAY_BALANCE == payWay) {
            mCtvBalance.setText(title);
        } else if (PAY_WAY_ALI_PAY == payWay) {
            mCtvALiPay.setText(title);
        } else if (PAY_WAY_WE_CHAT == payWay) {
            mCtvWeChat.setText(title);
        }
    }

    /**
     * All checks are cleared between hiding and toggling, so the toggle always ends with toggleWay
     * checked; if toggleWay names the hidden row, the hidden row is the one left checked.
     */
    public void hidePayWay(@PayWay int hideWay, @PayWay int toggleWay) {
        if (PAY_WAY_BALANCE == hideWay) {
            mCtvBalance.setVisibility(GONE);
        } else if (PAY_WAY_ALI_PAY == hideWay) {
            mCtvALiPay.setVisibility(GONE);
        } else if (PAY_WAY_WE_CHAT == hideWay) {
            mCtvWeChat.setVisibility(GONE);
        }
        cancelChecked();
        if (PAY_WAY_BALANCE == toggleWay) {
            mCtvBalance.toggle();
        } else if (PAY_WAY_ALI_PAY == toggleWay) {
            mCtvALiPay.toggle();
        } else if (PAY_WAY_WE_CHAT == toggleWay) {
            mCtvWeChat.toggle();
        }
    }

    /**
     * Only the shown row is unchecked; the check state of the other rows is kept.
     */
    public void showPayWay(@PayWay int payWay) {
        if (PAY_WAY_BALANCE == payWay) {
            mCtvBalance.setVisibility(VISIBLE);
            mCtvBalance.setChecked(false);
        } else if (PAY_WAY_ALI_PAY == payWay) {
            mCtvALiPay.setVisibility(VISIBLE);
            mCtvALiPay.setChecked(false);
        } else if (PAY_WAY_WE_CHAT == payWay) {
            mCtvWeChat.setVisibility(VISIBLE);
            mCtvWeChat.setChecked(false);
        }
    }

    /**
     * Picks by priority: balance only when it is visible and its action is VALID, then Alipay,
     * then WeChat; if none is visible nothing is checked and getPayWay returns PAY_WAY_UNKNOWN.
     */
    public void orderSelectedUsableFirst() {
        cancelChecked();
        if (mCtvBalance.getVisibility() == VISIBLE && mBalanceAction == BALANCE_ACTION_VALID) {
            mCtvBalance.setChecked(true);
        } else if (mCtvALiPay.getVisibility() == VISIBLE) {
            mCtvALiPay.setChecked(true);
        } else if (mCtvWeChat.getVisibility() == VISIBLE) {
            mCtvWeChat.setChecked(true);
        }
    }

    /**
     * With a null view the listener is still stored, but no click can reach the request branch
     * through this call.
     */
    public void bindRequestPayView(View view, OnRequestPayListener listener) {
        if (view != null) {
            view.setOnClickListener(this);
            mBindRequestPayViewId = view.getId();
        }
        mOnRequestPayListener = listener;
    }

    /**
     * DREDGE and RECHARGE disable balance. DREDGE forces Alipay to be checked, even if Alipay is
     * hidden; RECHARGE checks the first visible of Alipay and WeChat. Only RECHARGE makes the
     * action label navigate. Any other value just stores the field.
     */
    public void setBalanceAction(@Action int action) {
        mBalanceAction = action;
        switch (mBalanceAction) {
            case BALANCE_ACTION_VALID:
                mCtvBalance.setEnabled(true);
                mTvBalanceAction.setVisibility(GONE);
                break;
            case BALANCE_ACTION_DREDGE:
                mCtvBalance.setEnabled(false);
                mTvBalanceAction.setVisibility(VISIBLE);
                // Clearing all checks before the toggle makes Alipay end up checked whatever was
                // checked before.
                mTvBalanceAction.setText("开通");
                cancelChecked();
                mCtvALiPay.toggle();
                break;
            case BALANCE_ACTION_RECHARGE:
                mCtvBalance.setEnabled(false);
                mTvBalanceAction.setVisibility(VISIBLE);
                mTvBalanceAction.setText("充值");
                orderSelectedUsableFirst();
                break;
        }
    }

    /**
     * Rows are tested in the order balance, Alipay, WeChat; every path that checks a row clears
     * the others first, so at most one is normally checked.
     */
    @PayWay
    public int getPayWay() {
        return mCtvBalance.isChecked() ? PAY_WAY_BALANCE :
                mCtvALiPay.isChecked() ? PAY_WAY_ALI_PAY :
                        mCtvWeChat.isChecked() ? PAY_WAY_WE_CHAT : PAY_WAY_UNKNOWN;
    }

    /**
     * canRequestPay is asked before anything starts, including the password check; onRequestPay
     * receives the method checked at the moment the request is sent.
     */
    public interface OnRequestPayListener {

        boolean canRequestPay(@PayWay int payWay);

        void onRequestPay(@PayWay int payWay);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ctv_balance == id) {
            // Clearing first makes each row act like a radio button: clicking a row that is
            // already checked leaves it checked. The balance row is disabled in the DREDGE and
            // RECHARGE states, so its clicks only arrive when it is usable.
            cancelChecked();
            mCtvBalance.toggle();
        } else if (R.id.ctv_ali_pay == id) {
            cancelChecked();
            mCtvALiPay.toggle();
        } else if (R.id.ctv_we_chat == id) {
            cancelChecked();
            mCtvWeChat.toggle();
        } else if (R.id.tv_balance_action == id) {
            // The action label only navigates in RECHARGE; in DREDGE clicking it does nothing.
            if (BALANCE_ACTION_RECHARGE == mBalanceAction) {
                Router.with(getContext()).path("/mine/recharge").navigate();
            }
        } else if (mBindRequestPayViewId == id) {
            // -1 is PAY_WAY_UNKNOWN, the result when no row is checked; the toast wording then
            // depends on mType.
            @PayWay int payWay = getPayWay();
            if (-1 == payWay) {
                if (mType == TYPE_PAY) {
                    ToastUtils.showInfo(getContext(), "请选择支付方式");
                } else if (TYPE_CASH_DEPOSIT == mType) {
                    ToastUtils.showInfo(getContext(), "请选择缴纳方式");
                }
            } else if (mOnRequestPayListener != null &&
                    mOnRequestPayListener.canRequestPay(payWay)) {
                // A balance payment waits for the password check and onComplete; the other methods
                // notify the listener at once. If no listener is bound, nothing happens after the
                // method check.
                if (payWay == PAY_WAY_BALANCE) {
                    showCheckPayPwdDialog();
                } else {
                    sendRequestPayAction();
                }
            }
        }
    }

    /**
     * The method is read again here rather than passed in, so after the password round trip the
     * listener gets whatever row is checked at that time.
     */
    private void sendRequestPayAction() {
        if (mOnRequestPayListener != null) {
            mOnRequestPayListener.onRequestPay(getPayWay());
        }
    }

    private void cancelChecked() {
        mCtvBalance.setChecked(false);
        mCtvALiPay.setChecked(false);
        mCtvWeChat.setChecked(false);
    }

    /**
     * Before the first balance response mBalance is 0, so any positive price first switches the
     * widget to RECHARGE; for example price 80 against balance 50 also gives RECHARGE.
     */
    public void setPayPrice(double price) {
        mPrice = price;
        updateBalanceLayout();
    }

    private void updateBalanceLayout() {
        // A price equal to the balance is still payable, e.g. 50.00 against 50.00. Every call
        // reapplies the action, so in RECHARGE each balance refresh re-checks the first visible
        // of Alipay and WeChat.
        if (mPrice > mBalance) {
            setBalanceAction(BALANCE_ACTION_RECHARGE);
        } else {
            setBalanceAction(BALANCE_ACTION_VALID);
        }
    }

    private void getBalance() {
        // Called from initView and from onChanged; onChanged ignores the pushed data and fetches
        // again.
        AccountApi.getInstance().getBalance(new ResultBeanCallback<ResultBean<BalanceModel>>(getContext()) {
            @Override
            public void onSuccess(Response<ResultBean<BalanceModel>> response) {
                BalanceModel balanceModel = response.body().getData();
                UserModel userModel = AppManager.getInstance().getUser();
                // If there is no logged-in user or no data, the balance, label and action all stay
                // as they were.
                if (userModel != null && balanceModel != null) {
                    mBalance = balanceModel.getUsefulAmount();
                    // 更新用户金额
                    userModel.setBalance(mBalance);
                    // The amount is shown with two decimals in the device locale, e.g. 12.5
                    // becomes ¥12.50.
                    mCtvBalance.setText(String.format(Locale.getDefault(), "余额支付(可用余额：¥%.2f元)", mBalance));

                    updateBalanceLayout();
                }
            }
        });
    }

    /**
     * 检查是否设置支付密码
     */
    public void showCheckPayPwdDialog() {
        AccountApi.getInstance().checkPayPwd(new ResultBeanCallback<ResultBean<PwdModel>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<PwdModel>> response) {
                PwdModel model = response.body().getData();
                // Non-null data is taken to mean a payment password exists, so the input dialog
                // opens; null shows a hint that leads to the security page instead.
                if (model != null) {
                    // Any earlier password dialog is cancelled first so repeated pay clicks do not
                    // stack dialogs.
                    if (mPwdInputDialog != null) {
                        mPwdInputDialog.cancel();
                    }
                    PwdInputDialogView pwdInputDialogView = new PwdInputDialogView(PayWayLayout.this.getContext());
                    mPwdInputDialog = new CustomDialog.Builder(PayWayLayout.this.getContext())
                            .setContentView(pwdInputDialogView)
                            .show();
                    // The completion listener is attached after the dialog is shown; input typed
                    // before this call is not reported.
                    pwdInputDialogView.setOnCompleteListener(PayWayLayout.this);
                } else {
                    new HintDialog(mContext)
                            .setMessage("余额支付功能需要先设置支付密码")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Router.with(PayWayLayout.this.getContext()).path("/mine/security").navigate();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * 支付密码输入完毕
     */
    @Override
    public void onComplete(String text) {
        AccountApi.getInstance().verifyPayPwd(text, new ResultBeanCallback<ResultBean<PwdModel>>(getContext(), false) {
            @Override
            public void onSuccess(Response<ResultBean<PwdModel>> response) {
                PwdModel model = response.body().getData();
                if (model == null) {
                    ToastUtils.showInfo(mContext, "未知错误");
                } else {
                    // On a correct password the listener is notified before the dialog closes; a
                    // wrong password only shows a toast and leaves the dialog open for another
                    // try.
                    if (model.isRight()) {
                        sendRequestPayAction();
                        if (mPwdInputDialog != null) {
                            mPwdInputDialog.cancel();
                        }
                    } else {
                        ToastUtils.showError(mContext, "密码错误");
                    }
                }
            }
        });
    }
}
