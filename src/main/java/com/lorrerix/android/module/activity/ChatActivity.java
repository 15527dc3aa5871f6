/*
 * Shows the chat screen with a translucent status bar and stores the "userid" intent extra in the
 * public userid field, logging it.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ChatActivity extends BaseActivity {

    public String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_chat2);

        // userid is null when the extra is absent.
        userid = getIntent().getStringExtra("userid");
        LogUtils.d("userid :" + userid);


    }
}
