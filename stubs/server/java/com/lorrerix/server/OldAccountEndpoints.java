/*
 * Part of the backend stand-in (see StandInServer): the older version's account endpoints (SMS code,
 * password / SMS / third-party login, registration, phone binding, profile and password update,
 * file upload), paths as ApiService writes them. Bare models answer {retCode, errorMsg, data}.
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class OldAccountEndpoints {
    private static final Random RANDOM = new Random();
    /** profile fields auth/update_info.htm may change (sex is the old name of gender) */
    private static final String[] PROFILE = {"avatar", "nickname", "gender", "birthday", "inviteCode"};

    private OldAccountEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/user/send_msg", req -> {
            String phone = req.param("account");
            String type = req.param("type", "");
            if (phone == null || phone.length() != 11) {
                return error("手机号格式不正确");
            }
            boolean exists = store.find("users", "phone", phone) != null;
            if ("reg".equals(type) && exists) {
                return error("该手机号已注册");
            }
            if (("login".equals(type) || "findPwd".equals(type)) && !exists) {
                return error("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            // The code is only stored in store.codes and no text message is sent, unlike a real
            // SMS code endpoint, which delivers it to the phone, so the code has to be read from
            // the store to pass codeMatches.
            store.codes.put(phone, code);
            return bare(null);
        });

        server.on("/auth/user_reg.htm", req -> {
            String phone = req.param("account");
            if (store.find("users", "phone", phone) != null) {
                return error("该手机号已注册");
            }
            if (!codeMatches(store, phone, req.param("code"))) {
                return error("验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", req.param("password"));
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("avatar", "");
            store.add("users", user);
            return bare(login(store, user));
        });

        server.on("/auth/user_login.htm", req -> {
            String phone = req.param("account");
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                return error("该手机号未注册");
            }
            if ("smsLogin".equals(req.param("type"))) {
                if (!codeMatches(store, phone, req.param("code"))) {
                    return error("验证码错误");
                }
            } else if (!user.get("password").getAsString().equals(req.param("password"))) {
                return error("密码错误");
            }
            return bare(login(store, user));
        });

        // a third-party account not bound to a phone yet answers an empty token
        server.on("/auth/other_login.htm", req -> {
            JsonObject user = store.find("users", openidField(req.param("type")), req.param("uid"));
            return bare(user == null ? "" : login(store, user));
        });

        server.on("/auth/bind_mobile.htm", req -> {
            String phone = req.param("mobile");
            if (!codeMatches(store, phone, req.param("code"))) {
                return error("验证码错误");
            }
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("password", req.param("password"));
                user.addProperty("nickname", req.param("nickname", "用户" + phone.substring(7)));
                user.addProperty("avatar", req.param("avatar", ""));
                user.addProperty("gender", req.param("gender", ""));
                store.add("users", user);
            }
            if (req.param("type") != null) {
                user.addProperty(openidField(req.param("type")), req.param("uid"));
            }
            return bare(login(store, user));
        });

        server.on("/user/main", req -> {
            JsonObject user = store.find("users", "id", req.userId());
            return user == null ? error("请先登录") : bare(counted(store, user));
        });

        // reset by SMS code (mobile, code, password); change (password, newPassword); or profile fields
        server.on("auth/update_info.htm", req -> {
            if (req.param("mobile") != null) {
                JsonObject user = store.find("users", "phone", req.param("mobile"));
                if (user == null) {
                    return error("该手机号未注册");
                }
                if (!codeMatches(store, req.param("mobile"), req.param("code"))) {
                    return error("验证码错误");
                }
                user.addProperty("password", req.param("password"));
                return bare(profile(user));
            }
            JsonObject user = store.find("users", "id", req.userId());
            if (user == null) {
                return error("请先登录");
            }
            if (req.param("newPassword") != null) {
                if (!user.get("password").getAsString().equals(req.param("password"))) {
                    return error("原密码错误");
                }
                user.addProperty("password", req.param("newPassword"));
                return bare(profile(user));
            }
            if (req.param("sex") != null) {
                user.addProperty("gender", req.param("sex"));
            }
            for (String field : PROFILE) {
                if (req.param(field) != null) {
                    user.addProperty(field, req.param(field));
                }
            }
            return bare(profile(user));
        });

        // HttpResult<ImageInfo>: the stored file's address in data.path
        server.on("api/file/multiupload", req -> {
            byte[] file = req.files.get("file");
            if (file == null) {
                return Reply.oldError(1, "没有文件");
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("directory", req.param("directory", ""));
            stored.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(file));
            store.add("oldFiles", stored);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("path", "http://" + req.headers.get("host") + "/api/file/get?id=" + stored.get("id").getAsString());
            return Reply.old(info);
        });

        server.on("api/file/get", req -> {
            JsonObject stored = store.find("oldFiles", "id", req.param("id"));
            return stored == null ? Reply.oldError(404, "没有文件")
                    : java.util.Base64.getDecoder().decode(stored.get("bytes").getAsString());
        });
    }

    /** The code sendCode issued for the phone; used up once it matches. */
    private static boolean codeMatches(Store store, String phone, String code) {
        if (code == null || !code.equals(store.codes.get(phone))) {
            return false;
        }
        store.codes.remove(phone);
        return true;
    }

    private static String login(Store store, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, user.get("id").getAsString());
        return token;
    }

    private static String openidField(String type) {
        return (type == null ? "other" : type) + "Openid";
    }

    /** The user as UserMode reads it, without the password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** The profile with the counts 我的 shows, computed from what the store holds for the user (none stored). */
    private static JsonObject counted(Store store, JsonObject user) {
        JsonObject data = profile(user);
        String id = user.get("id").getAsString();
        data.addProperty("favoriteNum", count(store, "goodsFavorites", "userId", id, null) + count(store, "auctionFavorites", "userId", id, null));
        data.addProperty("tipNum", count(store, "auctionTips", "userId", id, null));
        data.addProperty("unReadMsg", count(store, "findMessages", "userId", id, "unread"));
        data.addProperty("consign", count(store, "orders", "userId", id, "consignForSale"));
        data.addProperty("unpaid", count(store, "orders", "userId", id, "unpaid"));
        data.addProperty("unshipment", count(store, "orders", "userId", id, "paid"));
        data.addProperty("unreceipt", count(store, "orders", "userId", id, "delivered"));
        data.addProperty("auctionUnpaid", count(store, "auctionOrders", "userId", id, "unpaid"));
        data.addProperty("auctionUnshipment", count(store, "auctionOrders", "userId", id, "paid"));
        data.addProperty("auctionUnreceipt", count(store, "auctionOrders", "userId", id, "delivered"));
        data.addProperty("fans", count(store, "follows", "toUserId", id, null));
        data.addProperty("follows", count(store, "follows", "userId", id, null));
        return data;
    }

    /** The items of the collection whose field is the id and, unless null, whose state is the one given. */
    private static int count(Store store, String collection, String field, String id, String state) {
        return store.where(collection, item -> item.has(field) && id.equals(item.get(field).getAsString())
                && (state == null || state.equals(item.get("state").getAsString()))).size();
    }

    static Map<String, Object> bare(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("retCode", 0);
        map.put("errorMsg", null);
        map.put("data", data);
        return map;
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("retCode", 1);
        map.put("errorMsg", message);
        return map;
    }
}
