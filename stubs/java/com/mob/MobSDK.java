/*
 * Stand-in for MobSDK (not served): the Mob SDKs' shared context. The SDK is never set up here, so
 * there is none.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        return null;
    }
}
