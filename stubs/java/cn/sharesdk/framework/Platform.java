/*
 * Stand-in for Mob ShareSDK's Platform (not served): a sign-in platform that refuses. No client app
 * counts as installed, and showUser reports onError to the listener; it never completes.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WXMINIPROGRAM = 11;
    /** The action code of showUser. */
    private static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public boolean isClientValid() {
        return false;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        if (mListener != null) {
            mListener.onError(this, ACTION_USER_INFOR, new UnsupportedOperationException(mName + " sign-in is not available"));
        }
    }

    public void removeAccount(boolean removeCookie) {
    }

    /** No account was ever signed in: the record is empty. */
    public PlatformDb getDb() {
        return new PlatformDb();
    }

    public static class ShareParams {

        public void setShareType(int shareType) {
        }

        public void setWxUserName(String wxUserName) {
        }

        public void setWxPath(String wxPath) {
        }
    }
}
