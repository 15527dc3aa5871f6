/*
 * Holds an after-sale screen that keeps the orderSn intent extra as mSignOrder.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.OrderDetailModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.ToastUtils;

public class ProductAfterSaleActivity extends BaseActivity {

  public String mSignOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_after_sale);

    mSignOrder = getIntent().getStringExtra("orderSn");
  }

  /**
   * Requests the order detail for mSignOrder. On a response it reads only the return code, and on
   * a request error it shows the message as a toast.
   */
  public void rqeuestDetail() {

    HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getOrderDetail(mSignOrder), new SimpleSubscriber<OrderDetailModel>() {
      @Override protected void _onNext(OrderDetailModel result) {

        int code = result.retCode;
      }

      @Override protected void _onError(String message) {
        ToastUtils.show(message);
      }
    });
  }
}
