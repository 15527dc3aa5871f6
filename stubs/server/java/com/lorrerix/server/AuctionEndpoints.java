/*
 * Part of the backend stand-in (see StandInServer): the current version's auction endpoints (AuctionApi):
 * a seller's store with its lots, a lot's detail, its bids (highest first, leading) and likes (one a user).
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AuctionEndpoints {

    private AuctionEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("auction/store/homepage", req -> {
            String userId = req.param("userId", "");
            JsonObject shop = store.find("auctionStores", "userId", userId);
            if (shop == null) {
                return Reply.error(1001, "店铺不存在");
            }
            JsonObject data = shop.deepCopy();
            data.add("auctions", Store.array(store.where("auctionItems", a -> userId.equals(a.get("userId").getAsString()))));
            return Reply.ok(data);
        });
        server.on("auction/lot/detail", req -> {
            JsonObject lot = store.find("auctionItems", "id", req.param("auctionId", ""));
            if (lot == null) {
                return Reply.error(1001, "拍品不存在");
            }
            JsonObject data = lot.deepCopy();
            data.addProperty("isDianzan", like(store, req) == null ? 0 : 1);
            return Reply.ok(data);
        });
        server.on("auction/lot/bids", req -> {
            List<JsonObject> bids = store.where("auctionItemBids", b -> b.get("auctionId").getAsString().equals(req.param("auctionId")));
            bids.sort(Comparator.comparingDouble((JsonObject b) -> b.get("auctionPrice").getAsDouble()).reversed());
            for (int i = 0; i < bids.size(); i++) {
                bids.set(i, bids.get(i).deepCopy());
                bids.get(i).addProperty("status", i == 0 ? 1 : 0);
            }
            return Reply.ok(Store.array(bids));
        });
        // likes, or takes the like back
        server.on("auction/lot/like", req -> {
            JsonObject lot = store.find("auctionItems", "id", req.param("auctionId", ""));
            if (req.userId() == null || lot == null) {
                return req.userId() == null ? Reply.notLoggedIn() : Reply.error(1001, "拍品不存在");
            }
            JsonObject like = like(store, req);
            boolean liked = like == null;
            if (liked) {
                like = new JsonObject();
                like.addProperty("auctionId", lot.get("id").getAsLong());
                like.addProperty("userId", req.userId());
                store.add("auctionItemLikes", like);
            } else {
                store.all("auctionItemLikes").remove(like);
            }
            int number = lot.get("dianzanNumber").getAsInt() + (liked ? 1 : -1);
            lot.addProperty("dianzanNumber", number);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auctionId", lot.get("id").getAsLong());
            data.put("dianzanNumber", number);
            data.put("attendNumber", lot.has("attendNumber") ? lot.get("attendNumber").getAsInt() : 0);
            return Reply.ok(data);
        });
    }

    /** The request user's like of the lot, or null. */
    private static JsonObject like(Store store, Request req) {
        String userId = req.userId();
        String auctionId = req.param("auctionId", "");
        for (JsonObject like : store.all("auctionItemLikes")) {
            if (like.get("userId").getAsString().equals(userId) && like.get("auctionId").getAsString().equals(auctionId)) {
                return like;
            }
        }
        return null;
    }
}
