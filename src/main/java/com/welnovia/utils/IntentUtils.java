/*
 * Builds an ACTION_DIAL intent for a tel: URI. NEW_TASK lets it be started from a context that is
 * not an activity.
 */
package com.welnovia.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * 打开拨号界面（不直接拨出）
     */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
