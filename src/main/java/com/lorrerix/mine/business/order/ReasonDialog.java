/*
 * Base for order dialogs that collect a reason. The layout shows a caption above a text field. The
 * confirm button checks the input, then delegates the network call to sendRequest and the
 * follow-up to onRequestSuccess through a shared callback. setReason and setHint use views found
 * in initView, so they work only after initView has run.
 */
package com.lorrerix.mine.business.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.mine.R;
import com.lorrerix.mine.model.OrderModel;
import com.lzy.okgo.model.Response;
import com.welnovia.basic.ui.BaseDialog;
import com.welnovia.utils.ToastUtils;

/**
 * 填写原因的订单弹窗：上方是说明，下方输入原因，确定后由子类发请求
 */
public abstract class ReasonDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Protected so that subclasses can read the order number when they build their requests.
     */
    protected OrderModel mOrderModel;
    private TextView mTvReason;
    private EditText mEdtReason;

    public ReasonDialog(Context context, OrderModel orderModel) {
        super(context);
        mOrderModel = orderModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_dialog_reason;
    }

    @Override
    protected void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvReason = findViewById(R.id.tv_reason);
        mEdtReason = findViewById(R.id.edt_reason);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ReasonDialog setReason(CharSequence reason) {
        mTvReason.setText(reason);
        return this;
    }

    protected void setHint(String hint) {
        mEdtReason.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        String reason = mEdtReason.getText().toString().trim();
        // Blank or whitespace-only input shows the field's hint as the prompt and sends nothing.
        // This relies on a hint being present, set either by setHint or by the layout.
        if (reason.isEmpty()) {
            ToastUtils.showInfo(mContext, mEdtReason.getHint().toString());
            return;
        }
        sendRequest(reason, new ResultBeanCallback<ResultBean<Object>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                onRequestSuccess();
            }
        });
    }

    /**
     * Implementations must pass the given callback to their request; otherwise a successful
     * response never reaches onRequestSuccess.
     */
    protected abstract void sendRequest(String reason, ResultBeanCallback<ResultBean<Object>> callback);

    protected abstract void onRequestSuccess();

    public interface OnRequestSuccessListener {
        void onRequestSuccess(Dialog dialog);
    }
}
