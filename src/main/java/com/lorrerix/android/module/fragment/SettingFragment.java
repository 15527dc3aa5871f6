/*
 * Shows one of two child settings screens in the frg_setting container, chosen by the level of the
 * user cached in Hawk: a level above zero gets GuanzhuSettingFragment, and anything else gets
 * MeSettingFragment. onCreateView makes the first choice and sets fragmentManager, which the later
 * swaps rely on. onHiddenChanged (only when logged in) and onLoginEvent check the choice again.
 * They replace the child only when its type no longer matches the level. settingFragment always
 * holds the child last committed, and the event-bus registration made in onCreateView is released
 * in onDestroy.
 */
package com.lorrerix.android.module.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerix.android.R;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.module.base.BaseFragment;
import com.lorrerix.android.module.model.LoginEvent;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.LogUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;

public class SettingFragment extends BaseFragment {

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Current child, used by the swap checks to tell which screen is showing.
     */
    Fragment settingFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_setting, null);
        EventBusUtils.register(this);
        fragmentManager = getFragmentManager();
        // A transaction can be committed only once, so each later swap begins a new one instead of
        // reusing this field.
        fragmentTransaction = fragmentManager.beginTransaction();
        UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
        // No cached user counts the same as level 0. For example, level 2 picks
        // GuanzhuSettingFragment, while a missing cache picks MeSettingFragment.
        if (userMode != null && userMode.getLevel() > 0) {
            settingFragment = new GuanzhuSettingFragment();
        } else {
            settingFragment = new MeSettingFragment();
        }
        fragmentTransaction.replace(R.id.frg_setting, settingFragment);
        fragmentTransaction.commit();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, since the hidden flag is not checked. The cache is re-read
        // only for a logged-in user.
        super.onHiddenChanged(hidden);
        if (UserInfoManager.getInstance().isUserLogin()) {
            UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);

            if (userMode != null) {
                LogUtils.d("level :" + userMode.getLevel());
                // Only two transitions exist: a Me child with level above 0 becomes Guanzhu, and a
                // Guanzhu child with level exactly 0 becomes Me. Otherwise nothing changes.
                if (settingFragment instanceof MeSettingFragment) {
                    if (userMode.getLevel() > 0) {
                        fragmentTransaction = fragmentManager.beginTransaction();
                        settingFragment = new GuanzhuSettingFragment();
                        fragmentTransaction.replace(R.id.frg_setting, settingFragment);
                        fragmentTransaction.commit();
                    }
                } else {
                    if (userMode.getLevel() == 0) {
                        fragmentTransaction = fragmentManager.beginTransaction();
                        settingFragment = new MeSettingFragment();
                        fragmentTransaction.replace(R.id.frg_setting, settingFragment);
                        fragmentTransaction.commit();
                    }
                }
            }
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        UserMode userMode = Hawk.get(UserInfoManager.USER_CACHE);
        if (userMode != null) {
            LogUtils.d("level :" + userMode.getLevel());
            if (settingFragment instanceof MeSettingFragment) {
                if (userMode.getLevel() > 0) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    settingFragment = new GuanzhuSettingFragment();
                    fragmentTransaction.replace(R.id.frg_setting, settingFragment);
                    // commitAllowingStateLoss lets a swap arriving after the activity saved its
                    // state go through without throwing, though that swap may be lost on restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                if (userMode.getLevel() == 0) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    settingFragment = new MeSettingFragment();
                    fragmentTransaction.replace(R.id.frg_setting, settingFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBusUtils.unregister(this);
    }
}
