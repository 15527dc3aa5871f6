/*
 * Part of the backend stand-in (see StandInServer): the current version's 我的 endpoints (MineApi):
 * recharge and third-party payments create an unpaid pay order ("payOrders", the billing stand-in
 * never pays it); the pay password is set ("payPwds"); the shop's cash deposit ("shopDeposits") is
 * paid by balance, which really moves the balance into the bond; the buyer's auctions ("buyerAuctions");
 * the buyer's and the seller's order actions on "shopOrders" (orderStatus 0 待付款, 1 待发货, 2 待收货,
 * 3 交易成功, 4 交易失败, 5 退款中, 6 退款失败, 7 退货中, 8 退货失败, 9 小二介入), an action allowed only
 * from its own statuses, and the orders' comments with the seller's replies.
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MineEndpoints {
    static final double SHOP_CASH_DEPOSIT = 500;

    private MineEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("mine/recharge", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            double amount = Double.parseDouble(req.param("amount", "0"));
            if (amount <= 0) {
                return Reply.error(1001, "充值金额不正确");
            }
            return payOrder(store, user, "recharge", amount, req.intParam("payWay", -1));
        });
        server.on("mine/payPwd/set", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            String pwd = req.param("paymentPassword", "");
            if (!pwd.matches("\\d{6}")) {
                return Reply.error(1001, "支付密码须为6位数字");
            }
            JsonObject saved = store.find("payPwds", "userId", req.userId());
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", req.userId());
                store.add("payPwds", saved);
            } else if (!saved.get("pwd").getAsString().equals(req.param("oldPaymentPassword"))) {
                return Reply.error(1003, "原支付密码错误");
            }
            saved.addProperty("pwd", pwd);
            return Reply.ok(null);
        });
        server.on("mine/shop/cashDeposit", req -> {
            JsonObject user = req.shopUser();
            return user == null ? Reply.notLoggedIn() : Reply.ok(deposit(store, req.userId()));
        });
        server.on("mine/shop/payCashDeposit", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            JsonObject deposit = deposit(store, req.userId());
            if (deposit.get("status").getAsInt() == 1) {
                return Reply.error(1004, "保证金已缴纳");
            }
            int payWay = req.intParam("payWay", -1);
            if (payWay != 0) {
                return payOrder(store, user, "cashDeposit", SHOP_CASH_DEPOSIT, payWay);
            }
            BigDecimal balance = decimal(user, "balance");
            if (balance.compareTo(BigDecimal.valueOf(SHOP_CASH_DEPOSIT)) < 0) {
                return Reply.error(1001, "余额不足");
            }
            user.addProperty("balance", balance.subtract(BigDecimal.valueOf(SHOP_CASH_DEPOSIT)).doubleValue());
            user.addProperty("bond", decimal(user, "bond").add(BigDecimal.valueOf(SHOP_CASH_DEPOSIT)).doubleValue());
            deposit.addProperty("status", 1);
            deposit.addProperty("paymentTime", System.currentTimeMillis());
            return Reply.ok(null);
        });
        server.on("mine/buyer/auctions", req -> {
            if (req.shopUser() == null) {
                return Reply.notLoggedIn();
            }
            List<JsonObject> list = store.where("buyerAuctions", a -> req.userId().equals(a.get("userId").getAsString()));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("recordList", Store.page(list, req.intParam("pageNo", 1), req.intParam("pageSize", 20)));
            return Reply.ok(page);
        });
        registerOrders(server);
    }

    /** An order action: the statuses it is allowed from, and what it does to the order. */
    private interface OrderAction {
        Object apply(JsonObject order, Request req);
    }

    private static void order(StandInServer server, String path, String side, OrderAction action, Integer... from) {
        Store store = server.store;
        server.on(path, req -> {
            if (req.shopUser() == null) {
                return Reply.notLoggedIn();
            }
            JsonObject order = store.find("shopOrders", "orderNo", req.param("orderNo", ""));
            if (order == null || !order.get(side).getAsString().equals(req.userId())) {
                return Reply.error(1005, "订单不存在");
            }
            if (!List.of(from).contains(order.get("orderStatus").getAsInt())) {
                return Reply.error(1006, "订单状态不允许此操作");
            }
            Object result = action.apply(order, req);
            return result instanceof Map ? result : Reply.ok(null);
        });
    }

    private static Object status(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        return null;
    }

    private static JsonObject child(JsonObject order, String field) {
        if (!order.has(field) || !order.get(field).isJsonObject()) {
            order.add(field, new JsonObject());
        }
        return order.getAsJsonObject(field);
    }

    private static void registerOrders(StandInServer server) {
        Store store = server.store;
        long day = 24L * 3600 * 1000;
        order(server, "buyer/order/pay", "buyerId", (o, req) -> {
            int payWay = req.intParam("payWay", -1);
            JsonObject user = req.shopUser();
            BigDecimal price = o.get("price").getAsBigDecimal().subtract(decimal(o, "voucherPrice")).subtract(decimal(o, "bond")).max(BigDecimal.ZERO);
            if (payWay != 0) {
                return payOrder(store, user, "order:" + o.get("orderNo").getAsString(), price.doubleValue(), payWay);
            }
            if (decimal(user, "balance").compareTo(price) < 0) {
                return Reply.error(1001, "余额不足");
            }
            user.addProperty("balance", decimal(user, "balance").subtract(price).doubleValue());
            o.addProperty("paymentTime", System.currentTimeMillis());
            return status(o, 1);
        }, 0);
        order(server, "buyer/order/confirmReceipt", "buyerId", (o, req) -> {
            o.addProperty("collectGoodsTime", System.currentTimeMillis());
            return status(o, 3);
        }, 2, 7, 8);
        order(server, "buyer/order/delayReceive", "buyerId", (o, req) -> {
            if (o.has("isDelay") && o.get("isDelay").getAsInt() == 1) {
                return Reply.error(1007, "已延时收货");
            }
            o.addProperty("isDelay", 1);
            o.addProperty("defaultCollectGoodsTime", (o.has("defaultCollectGoodsTime") ? o.get("defaultCollectGoodsTime").getAsLong() : System.currentTimeMillis()) + 3 * day);
            return null;
        }, 2, 7, 8);
        order(server, "buyer/order/apply", "buyerId", (o, req) -> {
            int status = o.get("orderStatus").getAsInt();
            String reason = req.param("reason", "");
            switch (req.intParam("type", 0)) {
                case 1:
                    if (status != 1 && status != 6) {
                        break;
                    }
                    child(o, "refund").addProperty("refundReasons", reason);
                    child(o, "refund").addProperty("applyRefundTime", System.currentTimeMillis());
                    return status(o, 5);
                case 3:
                    if (status != 2 && status != 8) {
                        break;
                    }
                    child(o, "returnGoods").addProperty("returnGoodsReasons", reason);
                    child(o, "returnGoods").addProperty("applyReturnGoodTime", System.currentTimeMillis());
                    return status(o, 7);
                case 5:
                    if (status != 6 && status != 8) {
                        break;
                    }
                    child(o, "waiterIntervention").addProperty("interventionReason", reason);
                    child(o, "waiterIntervention").addProperty("isDeal", 0);
                    return status(o, 9);
            }
            return Reply.error(1006, "订单状态不允许此操作");
        }, 1, 2, 6, 8);
        order(server, "buyer/order/cancelRefund", "buyerId", (o, req) -> status(o, 1), 5);
        order(server, "buyer/order/cancelReturnGoods", "buyerId", (o, req) -> status(o, 2), 7);
        order(server, "buyer/order/evaluate", "buyerId", (o, req) -> {
            if (o.has("isComment") && o.get("isComment").getAsInt() == 1) {
                return Reply.error(1008, "订单已评价");
            }
            JsonObject comment = child(o, "orderComment");
            comment.addProperty("score", Float.parseFloat(req.param("score", "0")));
            comment.addProperty("replyContent", req.param("content", ""));
            comment.addProperty("addTime", System.currentTimeMillis());
            o.addProperty("isComment", 1);
            return null;
        }, 3);
        order(server, "seller/order/sendGoods", "sellerId", (o, req) -> {
            if (req.param("expressNo", "").isEmpty()) {
                return Reply.error(1001, "请填写快递单号");
            }
            o.addProperty("expressName", req.param("expressName", ""));
            o.addProperty("expressNo", req.param("expressNo", ""));
            o.addProperty("sendOutGoodsTime", System.currentTimeMillis());
            return status(o, 2);
        }, 1, 6);
        order(server, "seller/order/confirmRefund", "sellerId", (o, req) -> status(o, 4), 5);
        order(server, "seller/order/confirmReturn", "sellerId", (o, req) -> status(o, 4), 7);
        order(server, "seller/order/refuse", "sellerId", (o, req) -> {
            String reason = req.param("reason", "");
            if (req.intParam("mode", 0) == 4 && o.get("orderStatus").getAsInt() == 5) {
                child(o, "refund").addProperty("refuseRefundReasons", reason);
                return status(o, 6);
            }
            if (req.intParam("mode", 0) == 7 && o.get("orderStatus").getAsInt() == 7) {
                child(o, "returnGoods").addProperty("refuseReturnGoodsReasons", reason);
                return status(o, 8);
            }
            return Reply.error(1006, "订单状态不允许此操作");
        }, 5, 7);
        order(server, "seller/order/replyComment", "sellerId", (o, req) -> {
            if (!o.has("isComment") || o.get("isComment").getAsInt() != 1 || (o.has("isReply") && o.get("isReply").getAsInt() == 1)) {
                return Reply.error(1006, "订单状态不允许此操作");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("replyContent", req.param("content", ""));
            reply.addProperty("addTime", System.currentTimeMillis());
            o.getAsJsonObject("orderComment").add("orderReply", reply);
            o.addProperty("isReply", 1);
            return null;
        }, 3);
        server.on("mine/order/comment", req -> {
            JsonObject order = req.shopUser() == null ? null : store.find("shopOrders", "orderNo", req.param("orderNo", ""));
            if (order == null || !(req.userId().equals(order.get("buyerId").getAsString()) || req.userId().equals(order.get("sellerId").getAsString()))) {
                return Reply.error(1005, "订单不存在");
            }
            return Reply.ok(order.get("orderComment"));
        });
        server.on("seller/comments", req -> {
            if (req.shopUser() == null) {
                return Reply.notLoggedIn();
            }
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject o : store.where("shopOrders", o -> req.userId().equals(o.get("sellerId").getAsString()) && o.has("orderComment"))) {
                comments.add(o.getAsJsonObject("orderComment"));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("recordList", Store.page(comments, req.intParam("pageNo", 1), req.intParam("pageSize", 20)));
            return Reply.ok(page);
        });
    }

    private static BigDecimal decimal(JsonObject item, String field) {
        return item.has(field) ? item.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static JsonObject deposit(Store store, String userId) {
        JsonObject deposit = store.find("shopDeposits", "userId", userId);
        if (deposit == null) {
            deposit = new JsonObject();
            deposit.addProperty("userId", userId);
            deposit.addProperty("price", SHOP_CASH_DEPOSIT);
            deposit.addProperty("status", 0);
            store.add("shopDeposits", deposit);
        }
        return deposit;
    }

    /** An unpaid pay order and the pay parameters of its channel (2 支付宝, 3 微信). */
    private static Map<String, Object> payOrder(Store store, JsonObject user, String bizType, double amount, int payWay) {
        if (payWay != 2 && payWay != 3) {
            return Reply.error(1001, "不支持的支付方式");
        }
        JsonObject payOrder = new JsonObject();
        payOrder.addProperty("userId", user.get("id").getAsString());
        payOrder.addProperty("bizType", bizType);
        payOrder.addProperty("channel", payWay == 2 ? "alipay" : "wechat");
        payOrder.addProperty("amount", amount);
        payOrder.addProperty("paid", false);
        store.add("payOrders", payOrder);
        String tradeNo = "M" + payOrder.get("id").getAsString();
        Map<String, String> params = new LinkedHashMap<>();
        if (payWay == 2) {
            // Only the trade number and the amount go into this string, unlike a real Alipay app
            // order string, which also carries the app id, the other required fields and a
            // signature, so the Alipay SDK cannot open a payment with it.
            params.put("alipayInfo", "out_trade_no=" + tradeNo + "&total_amount=" + amount);
        } else {
            params.put("appid", "wx-stand-in");
            params.put("partnerid", "stand-in");
            params.put("prepayid", tradeNo);
            params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The app id, partner id and sign here are fixed values rather than ones issued by
            // WeChat Pay and signed with the merchant key, so the WeChat SDK will not start a
            // payment with these parameters.
            params.put("sign", "unsigned");
        }
        return Reply.ok(params);
    }
}
