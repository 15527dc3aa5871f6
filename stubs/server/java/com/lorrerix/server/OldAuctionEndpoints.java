/*
 * Part of the backend stand-in (see StandInServer): the older version's goods and auctions — goods detail
 * (a logged-in user's visit goes to 浏览足迹) and favourites, recommendations, comments (goods and community posts) and their likes, auction lists,
 * detail, reservations, favourites, visits, bids, the deposit's pay order, consignments, the curated list's
 * banner, reports. Paths as ApiService writes them; lists page from pageIndex 0.
 */
package com.lorrerix.server;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class OldAuctionEndpoints {
    private static final int PAGE_SIZE = 20;
    private static final List<String> ENDED = java.util.Arrays.asList("DEAL", "AUCTION_WITHOUT", "AUCTION_TERMINATED");

    private OldAuctionEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // ---- goods
        server.on("goods/detail", req -> {
            JsonObject goods = store.find("goods", "id", req.param("id"));
            if (goods == null) {
                return error("商品不存在");
            }
            if (req.userId() != null) {
                OldHomeEndpoints.visit(store, req.userId(), goods);
            }
            JsonObject data = goods.deepCopy();
            data.addProperty("isFavorites", mark(store, "goodsFavorites", "goodsId", goods, req) != null);
            return bare(data);
        });

        server.on("goods/favorite", req -> {
            JsonObject goods = store.find("goods", "id", req.param("goodsId"));
            if (req.userId() == null || goods == null) {
                return error(goods == null ? "商品不存在" : "请先登录");
            }
            toggle(store, "goodsFavorites", "goodsId", goods, req);
            return bare(null);
        });

        server.on("/goods/favorites", req -> req.userId() == null ? error("请先登录")
                : bare(page(marked(store, "goodsFavorites", "goodsId", "goods", req), req)));

        server.on("index/recommend", req -> bare(page(store.all("goods"), req)));

        // ---- comments on goods (goodsId) and community posts (communityId), replies inside their comment
        server.on("/community/comment/list", req -> {
            String[] key = commentKey(req);
            List<JsonObject> comments = store.where("comments", c -> !c.has("commentId") && c.has(key[0])
                    && c.get(key[0]).getAsString().equals(key[1])
                    && (req.param("commentId", "").isEmpty() || c.get("id").getAsString().equals(req.param("commentId"))));
            Collections.reverse(comments);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject comment : page(comments, req)) {
                JsonObject row = comment(store, comment, req);
                JsonArray replies = new JsonArray();
                store.where("comments", c -> c.has("commentId") && c.get("commentId").getAsString().equals(comment.get("id").getAsString()))
                        .forEach(reply -> replies.add(comment(store, reply, req)));
                row.add("commentList", replies);
                page.add(row);
            }
            return bare(page);
        });

        server.on("/community/comment", req -> {
            JsonObject user = store.find("users", "id", req.userId());
            if (user == null) {
                return error("请先登录");
            }
            if (req.param("content", "").trim().isEmpty()) {
                return error("内容不能为空");
            }
            JsonObject comment = new JsonObject();
            String parentId = req.param("commentId", "");
            if (!parentId.isEmpty()) {
                JsonObject parent = store.find("comments", "id", parentId);
                JsonObject replyUser = store.find("users", "id", req.param("replyUserId"));
                if (parent == null) {
                    return error("评论不存在");
                }
                comment.addProperty("commentId", parentId);
                comment.addProperty("replyId", req.param("replyId"));
                comment.addProperty("replyUserId", req.param("replyUserId"));
                comment.addProperty("replyNickname", replyUser == null ? "" : replyUser.get("nickname").getAsString());
            } else {
                String[] key = commentKey(req);
                comment.addProperty(key[0], key[1]);
            }
            comment.addProperty("userId", user.get("id").getAsInt());
            comment.addProperty("nickname", user.get("nickname").getAsString());
            comment.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            comment.addProperty("content", req.param("content"));
            comment.addProperty("createTime", System.currentTimeMillis());
            store.add("comments", comment);
            return bare(null);
        });

        // like / unlike; answers the new state and count
        server.on("/community/comment/like", req -> {
            JsonObject comment = store.find("comments", "id", req.param("commentId"));
            if (comment == null) {
                return error("评论不存在");
            }
            if (req.userId() == null) {
                return error("请先登录");
            }
            toggle(store, "commentLikes", "commentId", comment, req);
            JsonObject data = new JsonObject();
            data.addProperty("flag", mark(store, "commentLikes", "commentId", comment, req) != null);
            data.addProperty("number", String.valueOf(likes(store, comment)));
            return bare(data);
        });

        // ---- auctions: auctioning (拍卖中), comming (预拍卖), deal (往期: ended, sold or not)
        server.on("auction/list", req -> {
            String type = req.param("type", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject auction : store.all("auctions")) {
                String status = auction.get("status").getAsString();
                if ("auctioning".equals(type) ? "AUCTIONING".equals(status) : "comming".equals(type)
                        ? "WAIT_AUCTIONING".equals(status) : ENDED.contains(status)) {
                    rows.add(auction(store, auction, req));
                }
            }
            return bare(page(rows, req));
        });

        server.on("auction/favorites/list", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            marked(store, "auctionFavorites", "auctionId", "auctions", req).forEach(a -> rows.add(auction(store, a, req)));
            return bare(page(rows, req));
        });

        server.on("/auction/favorites", req -> {
            JsonObject auction = store.find("auctions", "id", req.param("auctionId"));
            if (req.userId() == null || auction == null) {
                return error(auction == null ? "拍品不存在" : "请先登录");
            }
            toggle(store, "auctionFavorites", "auctionId", auction, req);
            return bare(null);
        });

        // 预约: remembered until the auction starts
        server.on("auction/tip", req -> {
            JsonObject auction = store.find("auctions", "id", req.param("auctionId"));
            if (req.userId() == null || auction == null) {
                return error(auction == null ? "拍品不存在" : "请先登录");
            }
            if (mark(store, "auctionTips", "auctionId", auction, req) != null) {
                return error("您已预约");
            }
            toggle(store, "auctionTips", "auctionId", auction, req);
            return bare(null);
        });

        server.on("auction/subscribe/list", req -> req.userId() == null ? error("请先登录")
                : bare(page(marked(store, "auctionTips", "auctionId", "auctions", req), req)));

        // 寄卖: the lots the user consigned
        server.on("user/auction_list", req -> {
            if (req.userId() == null) {
                return error("请先登录");
            }
            List<JsonObject> mine = store.where("auctions", a -> a.has("userId") && a.get("userId").getAsString().equals(req.userId()));
            Collections.reverse(mine);
            return bare(page(mine, req));
        });

        // by id, or by the order a consigned lot came from
        server.on("auction/detail", req -> {
            JsonObject auction = req.param("id") != null ? store.find("auctions", "id", req.param("id"))
                    : req.param("orderSn") == null ? null : store.find("auctions", "orderSn", req.param("orderSn"));
            if (auction == null) {
                return error("拍品不存在");
            }
            JsonObject data = auction(store, auction, req);
            data.addProperty("isFavorites", mark(store, "auctionFavorites", "auctionId", auction, req) != null);
            JsonObject deposit = deposit(store, auction, req);
            data.addProperty("idDepositPay", deposit != null && deposit.get("paid").getAsBoolean());
            JsonArray log = new JsonArray();
            logs(store, auction).forEach(log::add);
            data.add("auctionLogList", log);
            return bare(data);
        });

        server.on("auction/visit", req -> {
            JsonObject auction = store.find("auctions", "id", req.param("id"));
            if (auction == null) {
                return error("拍品不存在");
            }
            auction.addProperty("pageview", auction.has("pageview") ? auction.get("pageview").getAsInt() + 1 : 1);
            return bare(null);
        });

        // 出价: while auctioning, with the deposit paid; the first bid from the starting price, later ones
        // at least one step above the current price. Answers the new current price.
        server.on("/auction/bid", req -> {
            JsonObject auction = store.find("auctions", "id", req.param("auctionId"));
            JsonObject user = store.find("users", "id", req.userId());
            if (auction == null || user == null) {
                return error(auction == null ? "拍品不存在" : "请先登录");
            }
            if (!"AUCTIONING".equals(auction.get("status").getAsString())) {
                return error("拍品不在拍卖中");
            }
            JsonObject deposit = deposit(store, auction, req);
            if (deposit == null || !deposit.get("paid").getAsBoolean()) {
                return error("请先缴纳保证金");
            }
            BigDecimal price = new BigDecimal(req.param("auctionPrice", "0"));
            List<JsonObject> logs = logs(store, auction);
            BigDecimal least = logs.isEmpty() ? auction.get("startingPrice").getAsBigDecimal()
                    : current(store, auction).add(auction.get("addPriceRange").getAsBigDecimal());
            if (price.compareTo(least) < 0) {
                return error("出价不能低于" + least.toPlainString() + "元");
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("auctionId", auction.get("id").getAsInt());
            bid.addProperty("userId", user.get("id").getAsInt());
            bid.addProperty("nickname", user.get("nickname").getAsString());
            bid.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            bid.addProperty("auctionPrice", price);
            bid.addProperty("createTime", System.currentTimeMillis());
            store.add("auctionLogs", bid);
            return bare(price.toPlainString());
        });

        // 保证金: a pay order for the deposit; it stays unpaid until the payment channel says otherwise
        server.on("auction/pay_deposit", req -> {
            JsonObject auction = store.find("auctions", "id", req.param("auctionId"));
            if (auction == null || req.userId() == null) {
                return error(auction == null ? "拍品不存在" : "请先登录");
            }
            JsonObject deposit = deposit(store, auction, req);
            if (deposit == null) {
                deposit = new JsonObject();
                deposit.addProperty("auctionId", auction.get("id").getAsString());
                deposit.addProperty("userId", req.userId());
                deposit.addProperty("amount", auction.get("cashPrice").getAsString());
                // No endpoint in this file sets paid to true, so /auction/bid turns down bids from
                // a user whose deposit was made here.
                deposit.addProperty("paid", false);
                store.add("auctionDeposits", deposit);
            }
            deposit.addProperty("payType", req.param("payType"));
            JsonObject payModel = new JsonObject();
            // The appid, partnerid and sign are fixed values rather than a signed WeChat Pay
            // order, so the WeChat SDK cannot complete this payment; the FastWxPay stub answers
            // every payment as failed in any case.
            payModel.addProperty("appid", "wx-stand-in");
            payModel.addProperty("partnerid", "stand-in");
            payModel.addProperty("prepayid", "D" + deposit.get("id").getAsString());
            payModel.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            payModel.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payModel.addProperty("sign", "unsigned");
            JsonObject data = new JsonObject();
            data.addProperty("orderSn", "D" + deposit.get("id").getAsString());
            data.add("payModel", payModel);
            return bare(data);
        });

        server.on("index/advertisement", req -> bare(store.find("ads", "position", req.param("position"))));

        // 举报
        server.on("api/my/blacklist/create", req -> {
            if (req.userId() == null) {
                return Reply.oldError(401, "请先登录");
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", req.userId());
            report.addProperty("targetType", req.intParam("target_type", 0));
            report.addProperty("targetId", req.param("target_id"));
            store.add("reports", report);
            return Reply.old(null);
        });
    }

    /** An auction as the lists show it: the current price and the number of bids, the user's reservation. */
    static JsonObject auction(Store store, JsonObject auction, Request req) {
        JsonObject row = auction.deepCopy();
        row.addProperty("currentPrice", current(store, auction));
        row.addProperty("bidTimes", logs(store, auction).size());
        row.addProperty("isTip", mark(store, "auctionTips", "auctionId", auction, req) != null);
        return row;
    }

    /** Bids on the auction, the latest (highest) first. */
    private static List<JsonObject> logs(Store store, JsonObject auction) {
        List<JsonObject> logs = store.where("auctionLogs", l -> l.get("auctionId").getAsString().equals(auction.get("id").getAsString()));
        Collections.reverse(logs);
        return logs;
    }

    private static BigDecimal current(Store store, JsonObject auction) {
        List<JsonObject> logs = logs(store, auction);
        return logs.isEmpty() ? auction.get("startingPrice").getAsBigDecimal() : logs.get(0).get("auctionPrice").getAsBigDecimal();
    }

    private static JsonObject deposit(Store store, JsonObject auction, Request req) {
        return mark(store, "auctionDeposits", "auctionId", auction, req);
    }

    /** Comments hang on a goods or on a community post. */
    private static String[] commentKey(Request req) {
        return req.param("goodsId", "").isEmpty() ? new String[]{"communityId", req.param("communityId", "")}
                : new String[]{"goodsId", req.param("goodsId")};
    }

    private static JsonObject comment(Store store, JsonObject comment, Request req) {
        JsonObject row = comment.deepCopy();
        row.addProperty("likeNum", String.valueOf(likes(store, comment)));
        row.addProperty("isLike", mark(store, "commentLikes", "commentId", comment, req) != null);
        return row;
    }

    private static int likes(Store store, JsonObject comment) {
        return store.where("commentLikes", l -> l.get("commentId").getAsString().equals(comment.get("id").getAsString())).size();
    }

    /** The user's mark (favourite, reservation, ...) on the item, or null. */
    static JsonObject mark(Store store, String marks, String field, JsonObject item, Request req) {
        String id = item.get("id").getAsString();
        List<JsonObject> found = store.where(marks, m -> m.get(field).getAsString().equals(id)
                && m.get("userId").getAsString().equals(req.userId()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Sets the (logged-in) user's mark on the item, or takes it away. */
    private static void toggle(Store store, String marks, String field, JsonObject item, Request req) {
        JsonObject mark = mark(store, marks, field, item, req);
        if (mark != null) {
            store.all(marks).remove(mark);
        } else {
            mark = new JsonObject();
            mark.addProperty(field, item.get("id").getAsString());
            mark.addProperty("userId", req.userId());
            store.add(marks, mark);
        }
    }

    /** The items of the collection the user marked, latest mark first. */
    private static List<JsonObject> marked(Store store, String marks, String field, String collection, Request req) {
        List<JsonObject> items = new java.util.ArrayList<>();
        List<JsonObject> mine = store.where(marks, m -> m.get("userId").getAsString().equals(req.userId()));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject item = store.find(collection, "id", mine.get(i).get(field).getAsString());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static <T> List<T> page(List<T> items, Request req) {
        return Store.page(items, req.intParam("pageIndex", 0) + 1, req.intParam("pageSize", PAGE_SIZE));
    }
}
