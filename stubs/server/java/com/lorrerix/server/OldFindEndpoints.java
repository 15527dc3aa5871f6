/*
 * Part of the backend stand-in (see StandInServer): the older version's 发现 (community) endpoints —
 * posts ("finds"), likes ("findLikes"), follows ("follows"), authors' pages and the deals ticker
 * ("payNotices"), paths as ApiService writes them. Bare models answer {retCode, errorMsg, data}.
 * Lists page by a 0-based pageIndex, 20 a page.
 */
package com.lorrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

public final class OldFindEndpoints {
    private static final int PAGE = 20;

    private OldFindEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("community/list", req -> list(store, req.userId(), req.intParam("pageIndex", 0),
                req.param("type"), find -> true));

        server.on("/community/attention/list", req -> {
            String me = req.userId();
            if (me == null) {
                return error("请先登录");
            }
            return list(store, me, req.intParam("pageIndex", 0), null, find -> follows(store, me, str(find, "userId")));
        });

        server.on("/community/author/post/list", req -> list(store, req.userId(), req.intParam("pageIndex", 0),
                req.param("type"), find -> str(find, "userId").equals(req.param("id"))));

        server.on("/community/search", req -> {
            String key = req.param("key", "");
            String userId = req.param("userId");
            return list(store, req.userId(), req.intParam("pageIndex", 0), null,
                    find -> (str(find, "content").contains(key) || str(find, "title").contains(key))
                            && (userId == null || userId.isEmpty() || str(find, "userId").equals(userId)));
        });

        server.on("community/post", req -> {
            String me = req.userId();
            if (me == null) {
                return error("请先登录");
            }
            String content = req.param("content", "");
            if (content.trim().isEmpty()) {
                return error("内容不能为空");
            }
            JsonObject find = new JsonObject();
            find.addProperty("userId", Integer.parseInt(me));
            find.addProperty("type", "post");
            find.addProperty("content", content);
            JsonArray pictures = new JsonArray();
            for (String url : req.param("pictures", "").split(",")) {
                if (!url.isEmpty()) {
                    pictures.add(url);
                }
            }
            find.add("pictureList", pictures);
            find.addProperty("createTime", System.currentTimeMillis());
            store.add("finds", find);
            return bare(null);
        });

        server.on("/community/detail", req -> {
            JsonObject find = store.find("finds", "id", req.param("id"));
            return find == null ? error("动态找不到了~") : bare(view(store, find, req.userId()));
        });

        server.on("/community/like", req -> {
            String me = req.userId();
            if (me == null) {
                return error("请先登录");
            }
            String id = req.param("communityId");
            if (store.find("finds", "id", id) == null) {
                return error("动态找不到了~");
            }
            boolean liked = toggle(store, "findLikes", "communityId", id, me);
            return bare(flag(liked, likes(store, id)));
        });

        server.on("/community/attention", req -> {
            String me = req.userId();
            if (me == null) {
                return error("请先登录");
            }
            String id = req.param("userId");
            if (store.find("users", "id", id) == null) {
                return error("用户不存在");
            }
            boolean following = toggle(store, "follows", "toUserId", id, me);
            return bare(flag(following, fans(store, id)));
        });

        server.on("/community/author/detail", req -> {
            JsonObject user = store.find("users", "id", req.param("id"));
            if (user == null) {
                return error("用户不存在");
            }
            JsonObject data = user.deepCopy();
            data.remove("password");
            data.remove("phone");
            String id = str(user, "id");
            data.addProperty("fans", String.valueOf(fans(store, id)));
            data.addProperty("follows", String.valueOf(store.where("follows", f -> str(f, "userId").equals(id)).size()));
            data.addProperty("isAttention", req.userId() != null && follows(store, req.userId(), id));
            return bare(data);
        });

        // 成交播报，新的在前
        server.on("/order/notice", req -> {
            List<JsonObject> notices = store.where("payNotices", n -> true);
            notices.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
            return bare(Store.array(notices));
        });
    }

    /** One page of the posts that pass the filter; "hot" puts the most liked first, else the newest. */
    private static Map<String, Object> list(Store store, String me, int pageIndex, String type, Predicate<JsonObject> filter) {
        List<JsonObject> finds = store.where("finds", filter);
        Comparator<JsonObject> order = "hot".equals(type)
                ? Comparator.comparingInt((JsonObject f) -> likes(store, str(f, "id")))
                : Comparator.comparingLong((JsonObject f) -> f.get("createTime").getAsLong());
        finds.sort(order.reversed());
        JsonArray page = new JsonArray();
        for (JsonObject find : Store.page(finds, pageIndex + 1, PAGE)) {
            page.add(view(store, find, me));
        }
        return bare(page);
    }

    /** The post as FindModel reads it: its author's name, avatar and level, counts, and the viewer's like and follow. */
    private static JsonObject view(Store store, JsonObject find, String me) {
        JsonObject view = find.deepCopy();
        String id = str(find, "id");
        JsonObject author = store.find("users", "id", str(find, "userId"));
        if (author != null) {
            view.addProperty("nickname", str(author, "nickname"));
            view.addProperty("avatar", str(author, "avatar"));
            view.addProperty("userLevel", author.has("level") ? author.get("level").getAsInt() : 0);
        }
        view.addProperty("likeNum", String.valueOf(likes(store, id)));
        view.addProperty("commentNum", String.valueOf(store.where("comments", c -> str(c, "communityId").equals(id)).size()));
        view.addProperty("isLike", me != null && mark(store, "findLikes", "communityId", id, me) != null);
        view.addProperty("isAttention", me != null && follows(store, me, str(find, "userId")));
        return view;
    }

    /** Adds (true) or removes (false) the viewer's mark {key: id, userId: me} in the collection. */
    private static boolean toggle(Store store, String collection, String key, String id, String me) {
        JsonObject mark = mark(store, collection, key, id, me);
        if (mark != null) {
            store.all(collection).remove(mark);
            return false;
        }
        mark = new JsonObject();
        mark.addProperty(key, Integer.parseInt(id));
        mark.addProperty("userId", Integer.parseInt(me));
        store.add(collection, mark);
        return true;
    }

    private static JsonObject mark(Store store, String collection, String key, String id, String me) {
        List<JsonObject> marks = store.where(collection, m -> str(m, key).equals(id) && str(m, "userId").equals(me));
        return marks.isEmpty() ? null : marks.get(0);
    }

    private static boolean follows(Store store, String me, String userId) {
        return mark(store, "follows", "toUserId", userId, me) != null;
    }

    private static int fans(Store store, String userId) {
        return store.where("follows", f -> str(f, "toUserId").equals(userId)).size();
    }

    private static int likes(Store store, String id) {
        return store.where("findLikes", l -> str(l, "communityId").equals(id)).size();
    }

    private static JsonObject flag(boolean flag, int number) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", flag);
        data.addProperty("number", String.valueOf(number));
        return data;
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }
}
