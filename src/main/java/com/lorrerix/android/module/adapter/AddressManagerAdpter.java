/*
 * Fills address rows for BaseQuickAdapter: each AddressModel sets the name, phone and full address
 * texts, and shows the status view only for the preferred entry.
 */
package com.lorrerix.android.module.adapter;

import android.support.annotation.Nullable;

import com.lorrerix.android.R;
import com.lorrerix.android.module.model.AddressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressManagerAdpter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AddressManagerAdpter(int layoutResId, @Nullable List<AddressModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressModel addressBean) {
        holder.setVisible(R.id.txt_status, addressBean.preferred);
        // The full address joins province, city, district and detail with no separator, so parts
        // A, B, C and D read as ABCD.
        holder.setText(R.id.txt_name, addressBean.name)
                .setText(R.id.txt_phone, addressBean.mobileNo)
                .setText(R.id.txt_address, addressBean.provinceName + addressBean.cityName + addressBean.districtName + addressBean.detail);
    }
}
