/*
 * Part of the backend stand-in (see StandInServer): the two response envelopes the app reads.
 */
package com.lorrerix.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private Reply() {
    }

    /** Current version (ResultBean): {"returnCode":200,"returnMsg":..,"data":..}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("returnCode", 200);
        map.put("returnMsg", "success");
        map.put("data", data);
        map.put("sysdate", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /** Current version, refused: returnCode other than 200 and the message. */
    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("returnCode", code);
        map.put("returnMsg", message);
        return map;
    }

    /** Current version, refused for want of a login. */
    public static Map<String, Object> notLoggedIn() {
        return error(401, "请先登录");
    }

    /** Older version (HttpResult): {"retCode":0,"msg":..,"data":..}. */
    public static Map<String, Object> old(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("retCode", 0);
        map.put("msg", "success");
        map.put("data", data);
        return map;
    }

    /** Older version, refused: retCode other than 0 and the message. */
    public static Map<String, Object> oldError(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("retCode", code);
        map.put("msg", message);
        return map;
    }
}
