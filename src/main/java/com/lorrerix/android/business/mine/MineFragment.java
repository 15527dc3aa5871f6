/*
 * Shows the profile area for the current AppManager user and keeps it current. Login-state and
 * user changes both rerun refresh, while balance changes only rewrite the balance text. refresh
 * reads the user and toggles the login and logout buttons. For a logged-in user it also loads the
 * avatar and requests a new balance, whose value reaches the view only through balanceObserver.
 * Clicks hand login and logout to AppManager.
 */
package com.lorrerix.android.business.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.event.RefreshEvent;
import com.lorrerix.common.service.image.AvatarLoader;
import com.lorrerix.common.service.model.BalanceModel;
import com.lorrerix.common.service.model.UserModel;
import com.lorrerix.mine.MineApi;
import com.welnovia.basic.provider.base.ProviderDataObserver;

/**
 * 我的：已登录时显示用户与余额、退出登录；未登录时显示登录入口
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private ImageView avatar;
    private TextView nickname;
    private TextView balance;
    private View loginButton;
    private View logoutButton;

    /**
     * Held in fields so that onDestroyView can remove the same balance observer instance.
     */
    private final ProviderDataObserver<RefreshEvent> loginStateObserver = new ProviderDataObserver<RefreshEvent>() {
        @Override
        public void onChanged(RefreshEvent event) {
            refresh();
        }
    };

    private final ProviderDataObserver<UserModel> userObserver = new ProviderDataObserver<UserModel>() {
        @Override
        public void onChanged(UserModel user) {
            refresh();
        }
    };

    private final ProviderDataObserver<BalanceModel> balanceObserver = new ProviderDataObserver<BalanceModel>() {
        @Override
        public void onChanged(BalanceModel balanceModel) {
            showBalance(balanceModel);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up here before the listeners and observers use them; refresh touches
        // every one of them.
        View view = inflater.inflate(R.layout.start_fragment_mine, container, false);
        avatar = view.findViewById(R.id.iv_mine_avatar);
        nickname = view.findViewById(R.id.tv_mine_nickname);
        balance = view.findViewById(R.id.tv_mine_balance);
        loginButton = view.findViewById(R.id.btn_mine_login);
        logoutButton = view.findViewById(R.id.btn_mine_logout);
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // Registered in every onCreateView with this fragment as the owner, before the first
        // refresh fills the views.
        AppManager.getInstance().observeLoginState(this, loginStateObserver);
        AppManager.getInstance().observeUser(this, userObserver);
        AppManager.getInstance().observeBalance(this, balanceObserver);
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // observeBalance keeps its observers until they are removed
        AppManager.getInstance().removeBalanceObserver(balanceObserver);
        super.onDestroyView();
    }

    /**
     * A null user is the logged-out state: the balance row hides, and the placeholder name and
     * icon are shown.
     */
    private void refresh() {
        UserModel user = AppManager.getInstance().getUser();
        boolean loggedIn = user != null;
        loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        balance.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            nickname.setText(R.string.start_mine_not_login);
            avatar.setImageResource(R.drawable.ic_my_normal);
            return;
        }
        nickname.setText(user.getNickName());
        AvatarLoader.load(getContext(), avatar, user.getAvatar());
        // Each logged-in refresh, from either observer, asks for the balance again; the text
        // changes only when balanceObserver fires.
        MineApi.refreshBalance(getActivity());
    }

    private void showBalance(BalanceModel balanceModel) {
        // A null model is ignored, and getString needs the fragment attached, so answers that
        // arrive after detaching are dropped.
        if (balanceModel != null && isAdded()) {
            // getUsefulAmount fills the format argument of start_mine_balance.
            balance.setText(getString(R.string.start_mine_balance, balanceModel.getUsefulAmount()));
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_mine_login == v.getId()) {
            AppManager.getInstance().toLogin(getContext(), null);
        } else if (R.id.btn_mine_logout == v.getId()) {
            AppManager.getInstance().logout2(getContext());
        }
    }
}
