/*
 * PostcardListFragment subclass that overwrites extra_type with 3 and extra_id with the current
 * user's blogger id, or 0 when no user is logged in, and then sets the activity title.
 */
package com.lorrerix.community.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.model.UserModel;

/**
 * 我的帖子（/community/my_postcard）：登录用户作为博主发的图文
 */
public class MyPostcardFragment extends PostcardListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserModel user = AppManager.getInstance().getUser();
        // Existing arguments are edited in place, and a new Bundle is attached only when none was
        // set.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putInt("extra_type", 3);
        args.putLong("extra_id", user == null ? 0 : user.getBloggerId());
        if (getArguments() == null) {
            setArguments(args);
        }
        getActivity().setTitle(com.lorrerix.community.R.string.community_title_my_postcard);
    }
}
