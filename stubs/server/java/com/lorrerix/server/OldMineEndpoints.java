/*
 * Part of the backend stand-in (see StandInServer): the older version's 我的 — profile, feedback, help,
 * wallet (balance records, withdrawals, bank cards), fans / follows / team, system notices, follow.
 * Paths as ApiService writes them; bare models answer {retCode, errorMsg, data}. pageIndex counts
 * from 0, 20 a page, newest first.
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

public final class OldMineEndpoints {
    private static final int PAGE_SIZE = 20;

    private OldMineEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // the user is the one whose token the "user" field carries
        server.on("/oauth/social_info.htm", req -> {
            JsonObject user = store.find("users", "id", store.sessions.get(req.param("user")));
            return user == null ? error("请先登录") : bare(profile(user));
        });

        server.on("api/my/user/feedback", req -> {
            if (req.userId() == null) {
                return Reply.oldError(1, "请先登录");
            }
            if (req.param("description", "").trim().isEmpty()) {
                return Reply.oldError(1, "内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", req.userId());
            feedback.addProperty("description", req.param("description"));
            store.add("feedbacks", feedback);
            Map<String, Object> reply = Reply.old(null);
            reply.put("msg", "感谢您的反馈");
            return reply;
        });

        server.on("/help/main", req -> bare(store.all("helps")));

        server.on("/help/detail", req -> {
            JsonObject help = store.find("helps", "id", req.param("id"));
            return help == null ? error("文章不存在") : bare(help);
        });

        // ---- wallet
        server.on("account/balance_record/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(store, "balanceRecords", req, r -> req.param("type") == null || req.param("type").equals(str(r, "type")))));

        server.on("account/withdraw/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(store, "withdrawals", req, r -> true)));

        server.on("account/bank/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(store, "bankCards", req, r -> true)));

        server.on("account/bank/add", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            for (String field : new String[]{"bankName", "bankCard", "realName"}) {
                if (req.param(field, "").trim().isEmpty()) {
                    return error("请填写完整的银行卡信息");
                }
            }
            if (!store.where("bankCards", c -> req.userId().equals(str(c, "userId")) && req.param("bankCard").equals(str(c, "bankCard"))).isEmpty()) {
                return error("该银行卡已添加");
            }
            // a card's withdrawInfoModel: where its withdrawals go (the detail screen reads it)
            JsonObject card = new JsonObject();
            JsonObject info = new JsonObject();
            card.addProperty("userId", req.userId());
            for (String field : new String[]{"bankName", "bankCard", "realName"}) {
                card.addProperty(field, req.param(field).trim());
                info.addProperty(field, req.param(field).trim());
            }
            card.add("withdrawInfoModel", info);
            card.addProperty("createTime", System.currentTimeMillis());
            return bare(store.add("bankCards", card));
        });

        // the amount leaves the balance at once; the withdrawal stays "handle" until paid out
        server.on("account/withdraw", req -> {
            JsonObject user = store.find("users", "id", req.userId());
            if (user == null) {
                return error("请先登录");
            }
            JsonObject card = store.find("bankCards", "id", req.param("userBankId"));
            if (card == null || !req.userId().equals(str(card, "userId"))) {
                return error("请选择提现银行卡");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.param("amount", "").trim());
            } catch (NumberFormatException e) {
                return error("请输入正确的提现金额");
            }
            BigDecimal balance = money(user, "balance");
            if (amount.signum() <= 0) {
                return error("请输入正确的提现金额");
            }
            if (amount.compareTo(balance) > 0) {
                return error("提现金额不能大于可提现余额");
            }
            balance = balance.subtract(amount);
            user.addProperty("balance", balance.toPlainString());
            long now = System.currentTimeMillis();
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userId", req.userId());
            withdrawal.addProperty("withdrawAmount", amount.toPlainString());
            withdrawal.addProperty("state", "handle");
            withdrawal.addProperty("createTime", now);
            withdrawal.addProperty("dealTime", 0);
            withdrawal.add("withdrawInfoModel", card.get("withdrawInfoModel").deepCopy());
            store.add("withdrawals", withdrawal);
            JsonObject record = new JsonObject();
            record.addProperty("userId", req.userId());
            record.addProperty("type", "expend");
            record.addProperty("amount", amount.toPlainString());
            record.addProperty("balance", balance.toPlainString());
            record.addProperty("sourceDes", "提现");
            record.addProperty("createTime", now);
            store.add("balanceRecords", record);
            return bare(withdrawal);
        });

        // ---- fans, follows, team, notices
        server.on("/community/author/fans", req -> bare(users(store, req, store.where("follows",
                f -> target(req).equals(str(f, "toUserId"))), "userId")));

        server.on("/community/author/follows", req -> bare(users(store, req, store.where("follows",
                f -> target(req).equals(str(f, "userId"))), "toUserId")));

        // 团队: the users who bound the logged-in user's invite code
        server.on("/account/team/list", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject user : store.where("users", u -> req.userId().equals(str(u, "bindUserId")))) {
                team.add(profile(user));
            }
            return bare(Store.page(team, req.intParam("pageIndex", 0) + 1, PAGE_SIZE));
        });

        server.on("/user/notice", req -> req.userId() == null ? error("请先登录")
                : bare(page(store, "notices", req, n -> true)));

        // POST follows customer_id, DELETE unfollows it (HttpResult)
        server.on("/customer/following/", req -> {
            String to = req.param("customer_id");
            if (req.userId() == null) {
                return Reply.oldError(1, "请先登录");
            }
            if (store.find("users", "id", to) == null || req.userId().equals(to)) {
                return Reply.oldError(1, "用户不存在");
            }
            store.all("follows").removeIf(f -> req.userId().equals(str(f, "userId")) && to.equals(str(f, "toUserId")));
            if ("DELETE".equals(req.method)) {
                return Reply.old(null);
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", req.userId());
            follow.addProperty("toUserId", to);
            store.add("follows", follow);
            return Reply.old(null);
        });
    }

    /** The user as UserMode reads it: no password, wallet amounts 0 until there are any. */
    static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("balance", money(user, "balance").toPlainString());
        copy.addProperty("freezeBalance", money(user, "freezeBalance").toPlainString());
        copy.addProperty("profit", money(user, "profit").toPlainString());
        return copy;
    }

    private static BigDecimal money(JsonObject item, String field) {
        String value = str(item, field);
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : null;
    }

    /** The user whose fans / follows are asked: "id", or the logged-in one. */
    private static String target(Request req) {
        return req.param("id", String.valueOf(req.userId()));
    }

    /** The logged-in user's items of the collection that pass the filter, newest first, one page. */
    private static List<JsonObject> page(Store store, String collection, Request req, Predicate<JsonObject> filter) {
        List<JsonObject> items = store.where(collection, i -> req.userId().equals(str(i, "userId")) && filter.test(i));
        Collections.reverse(items);
        return Store.page(items, req.intParam("pageIndex", 0) + 1, PAGE_SIZE);
    }

    /** One page of the users a follow list names in the field; avatarUrl too, as the fans list reads it. */
    private static List<JsonObject> users(Store store, Request req, List<JsonObject> follows, String field) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject follow : follows) {
            JsonObject user = store.find("users", "id", str(follow, field));
            if (user != null) {
                JsonObject copy = profile(user);
                copy.add("avatarUrl", user.get("avatar"));
                users.add(copy);
            }
        }
        return Store.page(users, req.intParam("pageIndex", 0) + 1, PAGE_SIZE);
    }
}
