package com.lorrerix.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the NetEase Yunxin IM service (no SDK in the build, no server here): keeps the
 * logged-in account and the entry page (消息中心); chats open that page with the account.
 */
public class IMManager {
    private static IMManager instance;

    private Class<? extends Activity> mEntryClass;
    private String mAccount;

    private IMManager() {
    }

    public static synchronized IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * @param entryClass 点击消息通知打开的页面
     * @param notifyIcon 通知图标（没有IM服务，不发通知）
     */
    public void init(Context context, Class<? extends Activity> entryClass, int notifyIcon) {
        mEntryClass = entryClass;
    }

    public void loginIM(String account, String token) {
        mAccount = account;
    }

    public void logout() {
        mAccount = null;
    }

    /**
     * 已登录IM时打开消息入口，带上聊天对方的账号（extra_account）
     */
    public void startChat(Context context, String account) {
        if (mEntryClass == null || mAccount == null) {
            return;
        }
        Intent intent = new Intent(context, mEntryClass);
        intent.putExtra("extra_account", account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
