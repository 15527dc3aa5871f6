/*
 * Shows the messages tab with two rows. A tap on either row starts BaseListActivity and passes two
 * extras: a title and a MyConfig type constant chosen for that row.
 */
package com.lorrerix.android.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.config.MyConfig;
import com.lorrerix.android.module.activity.BaseListActivity;
import com.lorrerix.android.module.base.BaseFragment;

/**
 * 消息 tab：系统通知 and 互动消息, each opens its list in BaseListActivity
 */
public class ChatIMFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root here.
        View view = inflater.inflate(R.layout.frg_chat_im, null);
        view.findViewById(R.id.rl_sys_message).setOnClickListener(this);
        view.findViewById(R.id.rl_find_message).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), BaseListActivity.class);
        // Only these two rows get this listener, so any id other than the system-message row is
        // treated as the interaction-message row.
        if (v.getId() == R.id.rl_sys_message) {
            intent.putExtra("title", "系统通知");
            intent.putExtra("type", MyConfig.FRAGEMNT_SYSMESSAFE);
        } else {
            intent.putExtra("title", "互动消息");
            intent.putExtra("type", MyConfig.FRAGEMNT_MSG);
        }
        startActivity(intent);
    }
}
