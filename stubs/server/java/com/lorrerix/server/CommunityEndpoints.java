/*
 * Part of the backend stand-in (see StandInServer): the current version's community (CommunityApi).
 * Bloggers are the "shopUsers" with a bloggerId; a follow is a "bloggerFollows" item {userId, bloggerId};
 * posts ("postcards") carry their blogger as "bloggVO", with the counts and isPraise worked out per request.
 */
package com.lorrerix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

final class CommunityEndpoints {
    private CommunityEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("community/plate/list", req -> {
            List<JsonObject> plates = store.all("plates");
            plates.sort(Comparator.comparingInt(p -> p.get("plateOrder").getAsInt()));
            return Reply.ok(plates);
        });
        server.on("community/posts/list", req -> {
            int type = req.intParam("type", 1);
            String bloggerId = req.param("bloggerId", "0");
            String plateId = req.param("plateId", "0");
            List<JsonObject> posts = store.where("postcards", p -> type == 1
                    ? "0".equals(plateId) || plateId.equals(str(p, "plateId"))
                    : bloggerId.equals(str(p, "bloggerId")) && (type == 4) == (p.get("type").getAsInt() == 1));
            posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            for (JsonElement post : page(posts, req).getAsJsonArray("recordList")) {
                records.add(post(store, post.getAsJsonObject(), req.userId()));
            }
            JsonObject page = new JsonObject();
            page.add("recordList", records);
            return Reply.ok(page);
        });
        server.on("community/posts/publish", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            if (!user.has("bloggerId")) {
                user.addProperty("bloggerId", user.get("id").getAsLong());
            }
            JsonObject post = new JsonObject();
            post.addProperty("userId", user.get("id").getAsLong());
            post.addProperty("bloggerId", user.get("bloggerId").getAsLong());
            post.addProperty("postsMatter", req.param("postsMatter", ""));
            post.addProperty("type", req.intParam("type", 0));
            post.add("imgInfos", new JsonParser().parse(req.param("postsImg", "[]")));
            post.addProperty("pageview", 0);
            post.addProperty("time", System.currentTimeMillis());
            store.add("postcards", post);
            return Reply.ok(null);
        });
        server.on("community/posts/like", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            String postsId = req.param("postsId", "");
            String userId = user.get("id").getAsString();
            List<JsonObject> mine = store.where("postLikes", l -> postsId.equals(str(l, "postsId")) && userId.equals(str(l, "userId")));
            if (mine.isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("postsId", Long.parseLong(postsId));
                like.addProperty("userId", Long.parseLong(userId));
                store.add("postLikes", like);
            } else {
                store.all("postLikes").removeAll(mine);
            }
            return Reply.ok(store.where("postLikes", l -> postsId.equals(str(l, "postsId"))).size());
        });
        server.on("community/posts/comment", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            if (store.find("postcards", "id", req.param("postsId", "")) == null || req.param("content", "").isEmpty()) {
                return Reply.error(1001, "评论失败");
            }
            JsonObject comment = byUser(user);
            comment.addProperty("postsId", Long.parseLong(req.param("postsId")));
            comment.addProperty("replyContent", req.param("content"));
            comment.addProperty("commentUser", str(user, "nickName"));
            store.add("postComments", comment);
            return Reply.ok(null);
        });
        server.on("community/comment/reply", req -> {
            JsonObject user = req.shopUser();
            if (user == null) {
                return Reply.notLoggedIn();
            }
            if (store.find("postComments", "id", req.param("commentId", "")) == null || req.param("content", "").isEmpty()) {
                return Reply.error(1001, "回复失败");
            }
            JsonObject reply = byUser(user);
            reply.addProperty("commentId", Long.parseLong(req.param("commentId")));
            reply.addProperty("replyContent", req.param("content"));
            reply.addProperty("replyName", str(user, "nickName"));
            store.add("commentReplies", reply);
            return Reply.ok(null);
        });
        server.on("community/posts/comments", req -> {
            String postsId = req.param("postsId", "");
            JsonObject page = page(store.where("postComments", c -> postsId.equals(str(c, "postsId"))), req);
            for (JsonElement element : page.getAsJsonArray("recordList")) {
                JsonObject comment = element.getAsJsonObject();
                String id = str(comment, "id");
                JsonObject replies = new JsonObject();
                replies.add("recordList", Store.array(store.where("commentReplies", r -> id.equals(str(r, "commentId")))));
                comment.add("replayPage", replies);
            }
            return Reply.ok(page);
        });
        server.on("community/blogger/home", req -> {
            JsonObject blogger = store.find("shopUsers", "bloggerId", req.param("bloggerId", ""));
            if (blogger == null) {
                return Reply.error(1001, "博主不存在");
            }
            return Reply.ok(blogger(store, blogger, req.userId()));
        });
        server.on("community/attention/add", req -> {
            JsonObject user = req.shopUser();
            String bloggerId = req.param("bloggerId", "");
            if (user == null) {
                return Reply.notLoggedIn();
            }
            if (follow(store, user.get("id").getAsString(), bloggerId) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("userId", user.get("id").getAsLong());
                follow.addProperty("bloggerId", Long.parseLong(bloggerId));
                store.add("bloggerFollows", follow);
            }
            JsonObject attention = new JsonObject();
            attention.addProperty("userId", user.get("id").getAsLong());
            attention.addProperty("attentionId", Long.parseLong(bloggerId));
            attention.addProperty("attentionStatus", 1);
            attention.addProperty("fansNumber", fans(store, bloggerId).size());
            return Reply.ok(attention);
        });
        server.on("community/attention/cancel", req -> {
            JsonObject user = req.shopUser();
            String bloggerId = req.param("bloggerId", "");
            if (user == null) {
                return Reply.notLoggedIn();
            }
            store.all("bloggerFollows").remove(follow(store, user.get("id").getAsString(), bloggerId));
            return Reply.ok(fans(store, bloggerId).size());
        });
        // type 1: the blogger's fans, 2: the bloggers the blogger follows
        server.on("community/blogger/relations", req -> {
            String bloggerId = req.param("bloggerId", "");
            boolean fansList = req.intParam("type", 1) == 1;
            JsonObject blogger = store.find("shopUsers", "bloggerId", bloggerId);
            List<JsonObject> follows = fansList ? fans(store, bloggerId)
                    : store.where("bloggerFollows", f -> blogger != null && str(blogger, "id").equals(str(f, "userId")));
            JsonArray records = new JsonArray();
            for (JsonObject follow : follows) {
                JsonObject other = fansList ? store.find("shopUsers", "id", str(follow, "userId"))
                        : store.find("shopUsers", "bloggerId", str(follow, "bloggerId"));
                if (other == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", follow.get("id").getAsLong());
                item.addProperty("nickName", str(other, "nickName"));
                item.addProperty("img", str(other, "img"));
                item.addProperty(fansList ? "fansId" : "attentionId", other.has("bloggerId") ? other.get("bloggerId").getAsLong() : 0);
                item.addProperty(fansList ? "fansName" : "attentionName", str(other, "nickName"));
                item.addProperty(fansList ? "fansStatus" : "attentionStatus", fansList && blogger != null
                        && follow(store, str(blogger, "id"), str(other, "bloggerId")) == null ? 0 : 1);
                records.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("recordList", records);
            return Reply.ok(page);
        });
        server.on("community/blogger/recommend", req -> {
            String userId = req.userId() == null ? "" : req.userId();
            List<JsonObject> bloggers = store.where("shopUsers", u -> u.has("bloggerId") && !userId.equals(str(u, "id"))
                    && follow(store, userId, str(u, "bloggerId")) == null);
            JsonArray records = new JsonArray();
            for (JsonObject blogger : bloggers) {
                JsonObject item = new JsonObject();
                item.addProperty("id", blogger.get("bloggerId").getAsLong());
                item.addProperty("userId", blogger.get("id").getAsLong());
                item.addProperty("nickName", str(blogger, "nickName"));
                item.addProperty("img", str(blogger, "img"));
                item.addProperty("fansNumber", fans(store, str(blogger, "bloggerId")).size());
                item.addProperty("postsNumber", store.where("postcards", p -> str(blogger, "bloggerId").equals(str(p, "bloggerId"))).size());
                records.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("recordList", Store.array(Store.page(jsonList(records), req.intParam("pageNo", 1), req.intParam("pageSize", 10))));
            return Reply.ok(page);
        });
        // No endpoint in this file adds communityMessages or drafts items, so these two lists only
        // show what the store already holds.
        server.on("community/message/list", req -> req.userId() == null ? Reply.notLoggedIn()
                : Reply.ok(page(store.where("communityMessages", m -> req.userId().equals(str(m, "receiveUserId"))), req)));
        server.on("community/draft/list", req -> req.userId() == null ? Reply.notLoggedIn()
                : Reply.ok(page(store.where("drafts", d -> req.userId().equals(str(d, "userId"))), req)));
    }

    /** One page of the list as the PageModel {"recordList": [...]}. */
    static JsonObject page(List<JsonObject> list, Request req) {
        JsonObject page = new JsonObject();
        page.add("recordList", Store.array(Store.page(list, req.intParam("pageNo", 1), req.intParam("pageSize", 20))));
        return page;
    }

    private static List<JsonObject> jsonList(JsonArray array) {
        List<JsonObject> list = new java.util.ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject post(Store store, JsonObject post, String userId) {
        JsonObject copy = post.deepCopy();
        String id = str(post, "id");
        JsonObject blogger = store.find("shopUsers", "bloggerId", str(post, "bloggerId"));
        JsonObject author = blogger == null ? new JsonObject() : blogger(store, blogger, userId);
        author.addProperty("isPraise", userId != null && !store.where("postLikes",
                l -> id.equals(str(l, "postsId")) && userId.equals(str(l, "userId"))).isEmpty() ? 1 : 0);
        copy.add("bloggVO", author);
        copy.addProperty("nickName", str(author, "nickName"));
        copy.addProperty("dianzanNumber", store.where("postLikes", l -> id.equals(str(l, "postsId"))).size());
        copy.addProperty("commentNumber", store.where("postComments", c -> id.equals(str(c, "postsId"))).size());
        return copy;
    }

    private static JsonObject blogger(Store store, JsonObject blogger, String userId) {
        JsonObject copy = blogger.deepCopy();
        String bloggerId = str(blogger, "bloggerId");
        copy.addProperty("fansNumber", fans(store, bloggerId).size());
        copy.addProperty("attentionBloggeNumber", store.where("bloggerFollows", f -> str(blogger, "id").equals(str(f, "userId"))).size());
        copy.addProperty("isAttention", userId != null && follow(store, userId, bloggerId) != null ? 1 : 0);
        return copy;
    }

    private static List<JsonObject> fans(Store store, String bloggerId) {
        return store.where("bloggerFollows", f -> bloggerId.equals(str(f, "bloggerId")));
    }

    private static JsonObject follow(Store store, String userId, String bloggerId) {
        List<JsonObject> follows = store.where("bloggerFollows", f -> userId.equals(str(f, "userId")) && bloggerId.equals(str(f, "bloggerId")));
        return follows.isEmpty() ? null : follows.get(0);
    }

    private static JsonObject byUser(JsonObject user) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", user.get("id").getAsLong());
        item.addProperty("img", str(user, "img"));
        item.addProperty("time", System.currentTimeMillis());
        return item;
    }

    private static String str(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }
}
