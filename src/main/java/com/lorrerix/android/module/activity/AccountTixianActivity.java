/*
 * Shows the account withdrawal screen: after BaseActivity setup it only inflates its layout, with
 * no listeners or data loading.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;

public class AccountTixianActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_tixian);
    }
}
