/*
 * Stand-in for Mob ShareSDK (not served): social sign-in and share. Its platforms refuse: no client
 * counts as installed and every action ends in onError.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
