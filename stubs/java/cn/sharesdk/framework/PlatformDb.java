/*
 * Stand-in for Mob ShareSDK's PlatformDb (not served): the signed-in account's record, empty here.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
