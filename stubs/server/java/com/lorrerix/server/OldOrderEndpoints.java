/*
 * Part of the backend stand-in (see StandInServer): the older version's addresses, goods orders
 * (checkout, pay, cancel, receipt, logistics, consignment), auction orders, bid records and 助力
 * (assist), paths as ApiService writes them. Bare models answer {retCode, errorMsg, data}.
 * A consigned order becomes the user's lot in "auctions" (OldAuctionEndpoints). Pay calls create a
 * pay order and answer what Alipay / WeChat Pay need; nothing is ever paid here. pageIndex counts
 * from 0, 20 a page. The callers put the channel (alipay / wechat) in payTypeTerminal, "app" in payType.
 */
package com.lorrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

public final class OldOrderEndpoints {
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24 * 3600 * 1000L;
    /** state -> the text the order screens show */
    private static final Map<String, String> STATE_TEXT = new HashMap<>();
    /** region code -> name, the same codes the app's city picker sends (assets/citys.json) */
    private static final Map<String, String> REGIONS = new HashMap<>();

    static {
        String[][] states = {{"unpaid", "待付款"}, {"paid", "待发货"}, {"delivered", "待收货"}, {"received", "已收货"},
                {"done", "已完成"}, {"consignForSale", "寄卖中"}, {"closed", "已关闭"}};
        for (String[] state : states) {
            STATE_TEXT.put(state[0], state[1]);
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get("src/main/assets/citys.json")), StandardCharsets.UTF_8);
            for (JsonElement region : new JsonParser().parse(text).getAsJsonArray()) {
                REGIONS.put(region.getAsJsonObject().get("key").getAsString(), region.getAsJsonObject().get("chinese_name").getAsString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private OldOrderEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // ---- addresses
        server.on("user/address", req -> req.userId() == null ? error("请先登录") : bare(mine(store, "addresses", req)));

        server.on("/user/address/info", req -> {
            JsonObject address = owned(store, "addresses", "id", req.param("id"), req);
            return address == null ? Reply.oldError(1, "地址不存在") : Reply.old(address);
        });

        // with an id: change that address; without: add one
        server.on("user/address/save", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            JsonObject address = new JsonObject();
            if (req.param("id") != null) {
                address = owned(store, "addresses", "id", req.param("id"), req);
                if (address == null) {
                    return error("地址不存在");
                }
            }
            for (String field : new String[]{"province", "city", "district"}) {
                String name = REGIONS.get(req.param(field, ""));
                if (name == null) {
                    return error("请选择所在地区");
                }
                address.addProperty(field, Integer.parseInt(req.param(field)));
                address.addProperty(field + "Name", name);
            }
            address.addProperty("userId", Integer.parseInt(req.userId()));
            address.addProperty("name", req.param("name"));
            address.addProperty("mobileNo", req.param("mobileNo"));
            address.addProperty("detail", req.param("detail"));
            boolean preferred = "1".equals(req.param("preferred"));
            if (preferred) {
                mine(store, "addresses", req).forEach(other -> other.addProperty("preferred", false));
            }
            address.addProperty("preferred", preferred);
            if (!address.has("id")) {
                store.add("addresses", address);
            }
            return bare(null);
        });

        server.on("user/address/del", req -> {
            JsonObject address = owned(store, "addresses", "id", req.param("id"), req);
            if (address == null) {
                return error("地址不存在");
            }
            store.all("addresses").remove(address);
            return bare(null);
        });

        // ---- goods orders
        server.on("order/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(withState(mine(store, "orders", req), req.param("state", "")), req)));

        server.on("order/detail", req -> {
            JsonObject order = owned(store, "orders", "orderSn", req.param("orderSn"), req);
            return order == null ? error("订单不存在") : bare(order);
        });

        server.on("/order/prepare", req -> {
            JsonObject goods = store.find("goods", "id", req.param("goodsId"));
            if (req.userId() == null) {
                return error("请先登录");
            }
            if (goods == null) {
                return error("商品不存在");
            }
            double price = goods.get("price").getAsDouble();
            JsonObject pre = new JsonObject();
            pre.addProperty("totalGoodsFee", money(price));
            pre.addProperty("totalFee", money(price));
            pre.addProperty("freight", 0);
            pre.addProperty("couponFee", 0);
            pre.addProperty("partPaidPrice", money(deposit(price)));
            pre.addProperty("canBuy", true);
            for (JsonObject address : mine(store, "addresses", req)) {
                if (address.get("preferred").getAsBoolean()) {
                    pre.add("deliveryAddress", address);
                }
            }
            JsonArray goodsList = new JsonArray();
            goodsList.add(goods);
            pre.add("goodsVOList", goodsList);
            return bare(pre);
        });

        // a new unpaid order for the goods, sent to the address, and its pay order
        server.on("order/create", req -> {
            JsonObject goods = store.find("goods", "id", req.param("goodsId"));
            JsonObject address = owned(store, "addresses", "id", req.param("deliveryId"), req);
            if (goods == null) {
                return error("商品不存在");
            }
            if (address == null) {
                return error("请选择收货地址");
            }
            double price = goods.get("price").getAsDouble();
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", goods.get("id").getAsInt());
            line.addProperty("goodsTitle", goods.get("goodsTitle").getAsString());
            line.addProperty("goodsPicture", goods.get("thumbPicture").getAsString());
            line.addProperty("authorName", goods.get("authorName").getAsString());
            line.addProperty("price", price);
            line.addProperty("totalPrice", price);
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject order = new JsonObject();
            order.addProperty("userId", Integer.parseInt(req.userId()));
            order.addProperty("orderType", "delivery");
            order.addProperty("orderSource", req.param("orderSource", ""));
            order.addProperty("totalPrice", price);
            order.addProperty("paidPrice", 0);
            order.addProperty("partPaidPrice", money(deposit(price)));
            order.addProperty("receiverName", address.get("name").getAsString());
            order.addProperty("receiverMobile", address.get("mobileNo").getAsString());
            order.addProperty("receiverAddress", address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                    + address.get("districtName").getAsString() + address.get("detail").getAsString());
            order.addProperty("deliveryId", address.get("id").getAsInt());
            order.addProperty("createTime", System.currentTimeMillis());
            setState(order, "unpaid");
            store.add("orders", order);
            String orderSn = "S" + order.get("id").getAsString();
            order.addProperty("orderSn", orderSn);
            order.addProperty("payTransactionSn", "P" + orderSn);
            line.addProperty("orderSn", orderSn);
            JsonObject goodsMap = new JsonObject();
            goodsMap.add("W" + goods.get("id").getAsString(), lines);
            order.add("orderGoodsMap", goodsMap);
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("orderSn", orderSn);
            created.put("payModel", payOrder(store, order, req));
            return bare(created);
        });

        server.on("/order/pay", req -> {
            JsonObject order = owned(store, "orders", "payTransactionSn", req.param("payOrderId"), req);
            return pay(store, order, req);
        });

        server.on("/order/cancel", req -> {
            JsonObject order = owned(store, "orders", "orderSn", req.param("orderSn"), req);
            if (order == null) {
                order = owned(store, "auctionOrders", "orderSn", req.param("orderSn"), req);
            }
            return change(order, "unpaid", "closed", "只能取消待付款的订单");
        });

        server.on("/order/confirm", req ->
                change(owned(store, "orders", "orderSn", req.param("orderSn"), req), "delivered", "received", "订单还未发货"));

        // the order's courier and its tracking; type "auctionOrder" for an auction order
        server.on("/order/get_delivery", req -> {
            boolean auction = "auctionOrder".equals(req.param("type"));
            JsonObject order = owned(store, auction ? "auctionOrders" : "orders", "orderSn", req.param("orderSn"), req);
            if (order == null) {
                return error("订单不存在");
            }
            List<Object> data = new ArrayList<>();
            if (order.has("delivery")) {
                JsonObject goods = new JsonObject();
                goods.addProperty("goodsPicture", auction ? order.get("thumbPicture").getAsString() : firstLine(order).get("goodsPicture").getAsString());
                Map<String, Object> delivery = new LinkedHashMap<>();
                delivery.put("deliveryVO", order.get("delivery"));
                delivery.put("orderGoodsVOList", Collections.singletonList(goods));
                data.add(delivery);
            }
            return bare(data);
        });

        // sale periods a paid order may be consigned for, with the expected earnings
        server.on("/order/sales/list", req -> {
            JsonObject order = owned(store, "orders", "orderSn", req.param("orderSn"), req);
            if (order == null) {
                return error("订单不存在");
            }
            List<Map<String, Object>> periods = new ArrayList<>();
            int[][] rates = {{7, 3}, {15, 6}, {30, 10}};
            for (int[] rate : rates) {
                Map<String, Object> period = new LinkedHashMap<>();
                period.put("days", rate[0]);
                period.put("salesTip", rate[0] + "天");
                period.put("prospectiveEarnings", (int) (order.get("totalPrice").getAsDouble() * rate[1] / 100));
                periods.add(period);
            }
            return bare(periods);
        });

        // consign a paid or finished order for sale: its goods become the user's lot, starting at the reserve price
        server.on("/order/update", req -> {
            JsonObject order = owned(store, "orders", "orderSn", req.param("orderSn"), req);
            if (order == null) {
                return error("订单不存在");
            }
            String state = order.get("state").getAsString();
            if (!"paid".equals(state) && !"done".equals(state)) {
                return error("该订单不能寄卖");
            }
            if (!req.param("reservePrice", "").matches("\\d+(\\.\\d+)?")) {
                return error("请设置保留价");
            }
            int days = req.intParam("consignTime", 0);
            order.addProperty("orderType", req.param("orderType"));
            order.addProperty("consignTime", days);
            order.addProperty("reservePrice", req.param("reservePrice"));
            setState(order, req.param("orderState"));
            JsonObject goods = firstLine(order);
            JsonObject lot = new JsonObject();
            lot.addProperty("goodsTitle", goods.get("goodsTitle").getAsString());
            lot.addProperty("thumbPicture", goods.get("goodsPicture").getAsString());
            lot.addProperty("authorName", goods.get("authorName").getAsString());
            lot.addProperty("status", "WAIT_AUCTIONING");
            lot.addProperty("startingPrice", new BigDecimal(req.param("reservePrice")));
            lot.addProperty("addPriceRange", 100);
            lot.addProperty("auctionTime", System.currentTimeMillis() + DAY);
            lot.addProperty("deadline", System.currentTimeMillis() + DAY * (days + 1));
            lot.addProperty("pageview", 0);
            JsonArray pictures = new JsonArray();
            pictures.add(goods.get("goodsPicture").getAsString());
            lot.add("pictureList", pictures);
            lot.add("goodsAttributeValueList", new JsonArray());
            lot.addProperty("userId", order.get("userId").getAsInt());
            lot.addProperty("orderSn", order.get("orderSn").getAsString());
            store.add("auctions", lot);
            return bare(null);
        });

        // ---- auction orders
        server.on("auction/order/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(withState(mine(store, "auctionOrders", req), req.param("state", "")), req)));

        server.on("auction/order/detail", req -> {
            JsonObject order = owned(store, "auctionOrders", "orderSn", req.param("orderSn"), req);
            return order == null ? error("订单不存在") : bare(order);
        });

        server.on("/auction/order/pay", req ->
                pay(store, owned(store, "auctionOrders", "orderSn", req.param("orderSn"), req), req));

        server.on("/auction/order/confirm", req ->
                change(owned(store, "auctionOrders", "orderSn", req.param("orderSn"), req), "delivered", "received", "订单还未发货"));

        // the address a won auction is sent to
        server.on("auction/order/chose_address", req -> {
            JsonObject order = owned(store, "auctionOrders", "orderSn", req.param("orderSn"), req);
            JsonObject address = owned(store, "addresses", "id", req.param("deliveryId"), req);
            if (order == null || address == null) {
                return error(order == null ? "订单不存在" : "地址不存在");
            }
            order.addProperty("receiverName", address.get("name").getAsString());
            order.addProperty("receiverMobile", address.get("mobileNo").getAsString());
            order.addProperty("receiverAddress", address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                    + address.get("districtName").getAsString() + address.get("detail").getAsString());
            return bare(null);
        });

        server.on("/auction/order/auction_list", req -> req.userId() == null ? error("请先登录")
                : bare(page(mine(store, "auctionBids", req), req)));

        // ---- 助力: the user's assisted auctions, one's detail and the friends who helped
        server.on("user/assist", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            List<JsonObject> assists = new ArrayList<>();
            for (JsonObject assist : mine(store, "assists", req)) {
                JsonObject row = assist.deepCopy();
                row.remove("helpers");
                row.addProperty("helpNumer", assist.getAsJsonArray("helpers").size());
                assists.add(row);
            }
            return bare(page(assists, req));
        });

        // each friend's help adds a day
        server.on("auction/assist/detail", req -> {
            JsonObject assist = owned(store, "assists", "id", req.param("auctionId"), req);
            if (assist == null) {
                return error("助力不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("goodsTitle", assist.get("goodsTitle").getAsString());
            detail.addProperty("auctionTime", assist.get("auctionTime").getAsLong());
            detail.addProperty("day", assist.getAsJsonArray("helpers").size());
            return bare(detail);
        });

        server.on("auction/assist/list", req -> {
            JsonObject assist = owned(store, "assists", "id", req.param("auctionId"), req);
            if (assist == null) {
                return error("助力不存在");
            }
            List<JsonObject> helpers = new ArrayList<>();
            assist.getAsJsonArray("helpers").forEach(helper -> helpers.add(helper.getAsJsonObject()));
            return bare(page(helpers, req));
        });
    }

    /** The logged-in user's items of the collection, newest first. */
    private static List<JsonObject> mine(Store store, String collection, Request req) {
        List<JsonObject> items = store.where(collection, item -> item.get("userId").getAsString().equals(req.userId()));
        Collections.reverse(items);
        return items;
    }

    /** The item whose field has the value, if it is the logged-in user's; else null. */
    private static JsonObject owned(Store store, String collection, String field, String value, Request req) {
        JsonObject item = value == null ? null : store.find(collection, field, value);
        return item != null && item.get("userId").getAsString().equals(req.userId()) ? item : null;
    }

    private static List<JsonObject> withState(List<JsonObject> orders, String state) {
        orders.removeIf(order -> !state.isEmpty() && !state.equals(order.get("state").getAsString()));
        return orders;
    }

    private static <T> List<T> page(List<T> items, Request req) {
        return Store.page(items, req.intParam("pageIndex", 0) + 1, PAGE_SIZE);
    }

    private static void setState(JsonObject order, String state) {
        order.addProperty("state", state);
        order.addProperty("orderState", STATE_TEXT.get(state));
        order.addProperty("orderStateDes", STATE_TEXT.get(state));
    }

    /** Moves the order from one state to the next, or refuses. */
    private static Object change(JsonObject order, String from, String to, String refusal) {
        if (order == null) {
            return error("订单不存在");
        }
        if (!from.equals(order.get("state").getAsString())) {
            return error(refusal);
        }
        setState(order, to);
        return bare(null);
    }

    private static Object pay(Store store, JsonObject order, Request req) {
        if (order == null) {
            return error("订单不存在");
        }
        if (!"unpaid".equals(order.get("state").getAsString())) {
            return error("订单不是待付款状态");
        }
        return bare(payOrder(store, order, req));
    }

    /** Records a pay order for the order (full or deposit) and answers the channel's pay parameters. */
    private static JsonObject payOrder(Store store, JsonObject order, Request req) {
        boolean part = "true".equals(req.param("isPaidPart"));
        JsonObject payOrder = new JsonObject();
        payOrder.addProperty("orderSn", order.get("orderSn").getAsString());
        payOrder.addProperty("channel", req.param("payTypeTerminal"));
        payOrder.addProperty("amount", part ? order.get("partPaidPrice").getAsString() : money(amount(order)));
        payOrder.addProperty("paid", false);
        store.add("payOrders", payOrder);
        String tradeNo = "T" + payOrder.get("id").getAsString();
        JsonObject params = new JsonObject();
        if ("alipay".equals(req.param("payTypeTerminal"))) {
            // Alipay's app SDK expects a signed order string that carries the app id, method,
            // business content and sign, while this one carries only out_trade_no and
            // total_amount, so the SDK cannot start a real payment with it.
            params.addProperty("alipayInfo", "out_trade_no=" + tradeNo + "&total_amount=" + payOrder.get("amount").getAsString());
        } else {
            params.addProperty("appid", "wx-stand-in");
            params.addProperty("partnerid", "stand-in");
            params.addProperty("prepayid", tradeNo);
            params.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", "unsigned");
        }
        return params;
    }

    private static double amount(JsonObject order) {
        return order.has("totalPrice") ? order.get("totalPrice").getAsDouble() : order.get("price").getAsDouble();
    }

    private static JsonObject firstLine(JsonObject order) {
        return order.getAsJsonObject("orderGoodsMap").entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsJsonObject();
    }

    /** 订金: a fifth of the price. */
    private static double deposit(double price) {
        return price / 5;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
