/*
 * Displays the activity_xieyi layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;

/**
 * 用户协议
 */

public class XieyiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }
}
