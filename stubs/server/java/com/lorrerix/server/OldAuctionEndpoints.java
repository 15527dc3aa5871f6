/*
 * Part of the backend stand-in (see StandInServer): the older version's goods and auctions — goods detail
 * and favourites, recommendations, comments (goods and community posts) and their likes, auction lists,
 * detail, reservations, favourites, visits, bids, the deposit's pay order, consignments, the curated list's
 * banner, reports. Paths as ApiService writes them; lists page from pageIndex 0.
 */
package com.lorrerix.server;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

import com.google.gson.JsonObject;

import java.util.List;

public final class OldAuctionEndpoints {
    private static final int PAGE_SIZE = 20;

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
            JsonObject data = goods.deepCopy();
            data.addProperty("isFavorites", mark(store, "goodsFavorites", "goodsId", goods, req) != null);
            return bare(data);
        });

        server.on("goods/favorite", req -> {
            JsonObject goods = store.find("goods", "id", req.param("goodsId"));
            return goods == null ? error("商品不存在") : toggle(store, "goodsFavorites", "goodsId", goods, req);
        });

        server.on("/goods/favorites", req -> req.userId() == null ? error("请先登录")
                : bare(page(marked(store, "goodsFavorites", "goodsId", "goods", req), req)));

        server.on("index/recommend", req -> bare(page(store.all("goods"), req)));
    }

    /** The user's mark (favourite, reservation, ...) on the item, or null. */
    static JsonObject mark(Store store, String marks, String field, JsonObject item, Request req) {
        String id = item.get("id").getAsString();
        List<JsonObject> found = store.where(marks, m -> m.get(field).getAsString().equals(id)
                && m.get("userId").getAsString().equals(req.userId()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Sets the user's mark on the item, or takes it away. */
    private static Object toggle(Store store, String marks, String field, JsonObject item, Request req) {
        if (req.userId() == null) {
            return error("请先登录");
        }
        JsonObject mark = mark(store, marks, field, item, req);
        if (mark != null) {
            store.all(marks).remove(mark);
        } else {
            mark = new JsonObject();
            mark.addProperty(field, item.get("id").getAsString());
            mark.addProperty("userId", req.userId());
            store.add(marks, mark);
        }
        return bare(null);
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
