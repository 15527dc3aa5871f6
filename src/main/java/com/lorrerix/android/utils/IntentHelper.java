/*
 * Maps an appType key to an activity class name inside one package, starts that activity by class
 * name and passes paramId as the detailID extra.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位/推送的跳转：appType 选页面，paramId 作为 "detailID" 传过去
 */
public class IntentHelper {

    private static final String PACKAGE = "com.lorrerix.android.module.activity.";
    /**
     * Several keys lead to the same page, and lookup uses the exact key, with case mattering.
     */
    private static final Map<String, String> TARGETS = new HashMap<>();

    static {
        TARGETS.put("goods", "ProductDetailActivity");
        TARGETS.put("auction", "ProductPaimaiActivity");
        TARGETS.put("auctionList", "ProductPaimaiActivity");
        TARGETS.put("auctionOrder", "ProductPaimaiActivity");
        TARGETS.put("library", "ProductGuanzhuActivity");
        TARGETS.put("liveRoom", "LorrerixLiveActivity");
        TARGETS.put("author", "AuthorDetailActivity");
        TARGETS.put("community", "FindDetailActivity");
        TARGETS.put("assistDetail", "ZulidetailActivity");
        TARGETS.put("find", "HomeActivity");
    }

    public static void goActivity(Context context, String appType, String paramId) {
        String target = TARGETS.get(appType);
        // An unknown or null appType is only logged, and nothing is started.
        if (target == null) {
            LogUtils.d("no page for appType " + appType);
            return;
        }
        // Because the class is named by a string, a renamed activity is only noticed at start
        // time, as ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, PACKAGE + target);
        // 作者页按 int 读取 detailID，其余页面按 String
        if ("author".equals(appType)) {
            // Here paramId must be a decimal integer: "12" works, but null or "abc" throws
            // NumberFormatException.
            intent.putExtra("detailID", Integer.parseInt(paramId));
        } else {
            intent.putExtra("detailID", paramId);
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so this expects an Activity context.
        context.startActivity(intent);
    }
}
