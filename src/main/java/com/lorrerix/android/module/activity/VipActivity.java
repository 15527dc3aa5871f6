/*
 * Displays the activity_vip layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;

public class VipActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
    }
}
