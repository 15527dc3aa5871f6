/*
 * Hosts a single fragment in base_frame and sets the title from the launching intent's "title"
 * extra. The "type" extra chooses among five fragments. Types 3 and 4 also forward the intent's
 * "detailID" string to their fragment as an argument under the same key.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrerix.android.R;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.fragment.MessageFragment;
import com.lorrerix.android.module.fragment.ShouyiFragment;
import com.lorrerix.android.module.fragment.SysMessageFragment;
import com.lorrerix.android.module.fragment.UserFansFragment;
import com.lorrerix.android.module.fragment.UserGuanzhuFragment;

public class BaseListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.base_frame)
    FrameLayout baseFrame;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent.
        int type = getIntent().getIntExtra("type", 0);
        txtTitle.setText(title);
        if (type == 1) {
            fragment = new ShouyiFragment();
        } else if (type == 2) {
            fragment = new MessageFragment();
        } else if (type == 3) {
            fragment = new UserFansFragment();
            // Copies detailID into the fragment's arguments. If the intent has no such extra, the
            // value put is null.
            Bundle bundle = new Bundle();
            bundle.putString("detailID", getIntent().getStringExtra("detailID"));
            fragment.setArguments(bundle);
        } else if (type == 4) {
            fragment = new UserGuanzhuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("detailID", getIntent().getStringExtra("detailID"));
            fragment.setArguments(bundle);
        } else if (type == 5) {
            fragment = new SysMessageFragment();
        }
        // Adds the chosen fragment to the container and commits at once, inside onCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.base_frame, fragment).commit();

    }
}
