/*
 * Part of the backend stand-in (see StandInServer): the older version's home, browse, search, flash
 * sale, author, footprint, community message and version endpoints, paths as ApiService writes them.
 * Bare models answer {retCode, errorMsg, data}; HttpResult ones {retCode, msg, data}. Lists are
 * paged by a 0-based pageIndex, 20 a page.
 */
package com.lorrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class OldHomeEndpoints {
    private static final int PAGE = 20;

    private OldHomeEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // 首页: banner, the two ads (position main / goods), authors
        server.on("index/main", req -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("bannerList", Store.array(store.where("banners", b -> "banner".equals(str(b, "position")))));
            index.put("advertisementMain", store.find("banners", "position", "main"));
            index.put("advertisementGoods", store.find("banners", "position", "goods"));
            index.put("authorList", Store.array(store.all("authors")));
            return OldAccountEndpoints.bare(index);
        });

        server.on("category/main", req -> OldAccountEndpoints.bare(Store.array(store.all("categories"))));

        // categoryId 0 is every category; minPrice/maxPrice (getGuanzhuProductList) bound the price
        server.on("category/list", req -> {
            int categoryId = req.intParam("categoryId", 0);
            String type = req.param("type", "cash");
            double min = Double.parseDouble(req.param("minPrice", "0"));
            double max = Double.parseDouble(req.param("maxPrice", String.valueOf(Double.MAX_VALUE)));
            List<JsonObject> goods = store.where("goods", g -> (categoryId == 0 || num(g, "categoryId") == categoryId)
                    && type.equals(str(g, "type", "cash")) && num(g, "price") >= min && num(g, "price") <= max);
            String field = "price".equals(req.param("orderBy")) ? "price"
                    : "update_time".equals(req.param("orderBy")) ? "updateTime" : "pageview";
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> num(g, field));
            goods.sort("asc".equals(req.param("orderType")) ? order : order.reversed());
            return OldAccountEndpoints.bare(page(goods, req));
        });

        // a search is kept in the searcher's history; an empty key finds nothing
        server.on("index/search/result", req -> {
            String key = req.param("key", "").trim();
            if (key.isEmpty()) {
                return OldAccountEndpoints.bare(new ArrayList<>());
            }
            if (req.intParam("pageIndex", 0) == 0) {
                JsonObject search = new JsonObject();
                search.addProperty("userId", req.userId());
                search.addProperty("key", key);
                store.add("searches", search);
            }
            String type = req.param("type", "cash");
            return OldAccountEndpoints.bare(page(store.where("goods", g -> str(g, "name", "").contains(key)
                    && type.equals(str(g, "type", "cash"))), req));
        });

        // 热门: the most searched keys of everyone; 历史: the searcher's own, latest first, each key once
        server.on("index/search", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> history = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            List<JsonObject> searches = new ArrayList<>(store.all("searches"));
            for (int i = searches.size() - 1; i >= 0; i--) {
                JsonObject search = searches.get(i);
                String key = str(search, "key");
                counts.merge(key, 1, Integer::sum);
                if (Objects.equals(str(search, "userId"), req.userId()) && !search.has("cleared") && !seen.contains(key)) {
                    seen.add(key);
                    history.add(keyBean(search.get("id").getAsInt(), key));
                }
            }
            List<JsonObject> hot = new ArrayList<>();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                    .forEach(e -> hot.add(keyBean(hot.size() + 1, e.getKey())));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hotSearchList", Store.array(hot));
            data.put("searchHistoryList", Store.array(history));
            return Reply.old(data);
        });

        // clears the searcher's history; the searches still count for 热门
        server.on("index/search/del", req -> {
            store.where("searches", s -> Objects.equals(str(s, "userId"), req.userId()))
                    .forEach(s -> s.addProperty("cleared", true));
            return OldAccountEndpoints.bare(null);
        });

        // 秒杀 of a day (yyyy-MM-dd): a sale with a "date" runs that day, one without runs daily
        server.on("index/activity/detail", req -> {
            String date = req.param("date", "");
            JsonObject sale = null;
            for (JsonObject s : store.all("flashSales")) {
                if (!s.has("date") || date.equals(str(s, "date"))) {
                    sale = s;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            List<JsonObject> goods = new ArrayList<>();
            if (sale != null) {
                long day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
                JsonObject activity = new JsonObject();
                activity.addProperty("id", sale.get("id").getAsInt());
                activity.addProperty("startTime", day + (long) num(sale, "startHour") * 3600_000);
                activity.addProperty("endTime", day + (long) num(sale, "endHour") * 3600_000);
                activity.addProperty("goodsIds", str(sale, "goodsIds"));
                data.put("goodsActivity", activity);
                for (String id : str(sale, "goodsIds").split(",")) {
                    JsonObject item = store.find("goods", "id", id.trim());
                    if (item != null) {
                        goods.add(item);
                    }
                }
            }
            data.put("goodsList", Store.array(goods));
            return Reply.old(data);
        });

        server.on("author/detail", req -> {
            JsonObject author = store.find("authors", "id", req.param("id"));
            return author == null ? OldAccountEndpoints.error("作者不存在") : OldAccountEndpoints.bare(author);
        });

        server.on("author/product", req -> OldAccountEndpoints.bare(
                page(store.where("goods", g -> req.param("id", "").equals(str(g, "authorId"))), req)));

        // 浏览足迹: the user's visited goods, one entry a day (visitTime = that day), latest first
        server.on("user/footprint", req -> {
            if (req.userId() == null) {
                return OldAccountEndpoints.error("请先登录");
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            List<JsonObject> visits = store.where("footprints", f -> req.userId().equals(str(f, "userId")));
            visits.sort(Comparator.comparingDouble((JsonObject f) -> num(f, "visitTime")).reversed());
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject visit : visits) {
                long time = visit.get("visitTime").getAsLong();
                JsonObject day = days.computeIfAbsent(format.format(time), d -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("visitTime", format.parse(d, new ParsePosition(0)).getTime());
                    entry.add("goodsList", new JsonArray());
                    return entry;
                });
                JsonObject item = store.find("goods", "id", str(visit, "goodsId"));
                if (item != null) {
                    day.getAsJsonArray("goodsList").add(item);
                }
            }
            return OldAccountEndpoints.bare(page(new ArrayList<>(days.values()), req));
        });

        // 互动消息 to the logged-in user, latest first
        server.on("community/msg/list", req -> {
            if (req.userId() == null) {
                return OldAccountEndpoints.error("请先登录");
            }
            List<JsonObject> messages = store.where("findMessages", m -> req.userId().equals(str(m, "userId")));
            messages.sort(Comparator.comparingDouble((JsonObject m) -> num(m, "createTime")).reversed());
            return OldAccountEndpoints.bare(page(messages, req));
        });

        // the newest release; its package is served from version/apk
        server.on("version/", req -> {
            List<JsonObject> releases = store.all("appConfig");
            if (releases.isEmpty()) {
                return Reply.oldError(1, "没有版本信息");
            }
            JsonObject release = releases.get(releases.size() - 1).deepCopy();
            release.remove("apk");
            release.addProperty("url", "http://" + req.headers.get("host") + "/version/apk");
            return Reply.old(release);
        });

        server.on("version/apk", req -> {
            List<JsonObject> releases = store.all("appConfig");
            return Base64.getDecoder().decode(str(releases.get(releases.size() - 1), "apk", ""));
        });
    }

    /** Records the user's visit of the goods for 浏览足迹: one a goods a day, a second visit that day moves it. */
    static void visit(Store store, String userId, JsonObject goods) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long now = System.currentTimeMillis();
        store.all("footprints").removeIf(f -> userId.equals(str(f, "userId")) && goods.get("id").getAsString().equals(str(f, "goodsId"))
                && format.format(now).equals(format.format(f.get("visitTime").getAsLong())));
        JsonObject visit = new JsonObject();
        visit.addProperty("userId", userId);
        visit.addProperty("goodsId", goods.get("id").getAsString());
        visit.addProperty("visitTime", now);
        store.add("footprints", visit);
    }

    private static JsonObject keyBean(int id, String key) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("key", key);
        return bean;
    }

    private static JsonArray page(List<JsonObject> list, Request req) {
        return Store.array(Store.page(list, req.intParam("pageIndex", 0) + 1, PAGE));
    }

    private static String str(JsonObject item, String field) {
        return str(item, field, null);
    }

    private static String str(JsonObject item, String field, String fallback) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static double num(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }
}
