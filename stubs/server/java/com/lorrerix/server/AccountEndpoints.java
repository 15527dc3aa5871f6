/*
 * Part of the backend stand-in (see StandInServer): the current version's account endpoints
 * (AccountApi) and the agreement pages LoginActivity links to. A login needs the code sendCode
 * issued for that mobile; an unknown mobile is registered at its first login ("one": true).
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("account/sendCode", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.error(1001, "手机号码不正确");
            }
            // The six-digit code is only kept in the store, keyed by mobile; nothing here carries
            // it to the phone.
            store.codes.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return Reply.ok(null);
        });
        server.on("account/login", req -> {
            String mobile = req.param("mobile", "");
            String code = req.param("code", "");
            if (code.isEmpty() || !code.equals(store.codes.get(mobile))) {
                return Reply.error(1002, "验证码错误");
            }
            store.codes.remove(mobile);
            JsonObject user = store.find("shopUsers", "mobile", mobile);
            boolean first = user == null;
            if (first) {
                user = new JsonObject();
                user.addProperty("mobile", mobile);
                user.addProperty("nickName", "用户" + mobile.substring(mobile.length() - 4));
                store.add("shopUsers", user);
                user.addProperty("userId", user.get("id").getAsLong());
            }
            String token = UUID.randomUUID().toString();
            store.sessions.put(token, user.get("id").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.get("id").getAsLong());
            data.put("token", token);
            data.put("one", first);
            data.put("shopUser", user);
            return Reply.ok(data);
        });
        server.on("account/logout", req -> {
            if (req.userId() == null) {
                return Reply.notLoggedIn();
            }
            store.sessions.remove(req.token());
            return Reply.ok(null);
        });
        server.on("account/balance", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            Map<String, Object> balance = new LinkedHashMap<>();
            balance.put("usefulAmount", number(user, "balance"));
            balance.put("frozenAmount", number(user, "freezePrice"));
            balance.put("bond", number(user, "bond"));
            return Reply.ok(balance);
        });
        // data null: no pay password set
        server.on("account/payPwd/check", req -> {
            if (req.userId() == null) {
                return Reply.notLoggedIn();
            }
            return Reply.ok(store.find("payPwds", "userId", req.userId()) == null ? null : flag(true));
        });
        server.on("account/payPwd/verify", req -> {
            if (req.userId() == null) {
                return Reply.notLoggedIn();
            }
            JsonObject pwd = store.find("payPwds", "userId", req.userId());
            return Reply.ok(flag(pwd != null && pwd.get("pwd").getAsString().equals(req.param("pwd"))));
        });
        page(server, "accountAgreement", "用户协议");
        page(server, "privacyPolicy", "隐私协议");
    }

    /**
     * Each agreement page holds only its title as a heading, with no agreement text.
     */
    private static void page(StandInServer server, String name, String title) {
        byte[] html = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        server.on("shopMall/common/buyerHelpList/" + name + ".html", req -> html);
    }

    private static Map<String, Object> flag(boolean flag) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("flag", flag);
        return map;
    }

    private static double number(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsDouble() : 0;
    }
}
