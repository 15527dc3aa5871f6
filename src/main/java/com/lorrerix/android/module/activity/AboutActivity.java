/*
 * Shows the about screen: after BaseActivity setup it only inflates activity_about, with no
 * further logic.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
