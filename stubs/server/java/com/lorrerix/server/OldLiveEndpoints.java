/*
 * Part of the backend stand-in (see StandInServer): the older version's live rooms (list, detail,
 * comments, the room's auctions and goods), paths as ApiService writes them. Bare models answer
 * {retCode, errorMsg, data}. A room's stream is served as an empty FLV (the stand-in has no camera).
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorrerix.server.OldAccountEndpoints.bare;
import static com.lorrerix.server.OldAccountEndpoints.error;

public final class OldLiveEndpoints {
    /** FLV header (audio + video) and the first PreviousTagSize, no tags */
    private static final byte[] EMPTY_FLV = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0};

    private OldLiveEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // UserListModel: data = the rooms, 20 a page, pageIndex from 0
        server.on("/liveroom/list", req -> {
            List<JsonObject> rooms = Store.page(store.all("liveRooms"), req.intParam("pageIndex", 0) + 1, 20);
            rooms.replaceAll(room -> room(req, room));
            return bare(Store.array(rooms));
        });

        // UserInfoModel: data = the room's host, viewers and stream
        server.on("/liveroom/detail", req -> {
            JsonObject room = store.find("liveRooms", "id", req.param("roomId"));
            return room == null ? error("直播间不存在") : bare(room(req, room));
        });

        // LiveCommentModel: data.commentList = the comments after lastId (oldest first),
        // data.auctionId = the room's auction being auctioned, or 0
        server.on("/liveroom/comment/list", req -> {
            String roomId = req.param("roomId");
            int lastId = req.intParam("lastId", 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("commentList", Store.array(store.where("liveComments",
                    c -> c.get("roomId").getAsString().equals(roomId) && c.get("id").getAsInt() > lastId)));
            data.put("auctionId", store.where("auctions", a -> inRoom(a, roomId)
                    && "AUCTIONING".equals(a.get("status").getAsString())).stream()
                    .mapToInt(a -> a.get("id").getAsInt()).findFirst().orElse(0));
            return bare(data);
        });

        // BaseModel: the logged-in user's comment in the room
        server.on("/liveroom/comment", req -> {
            JsonObject user = store.find("users", "id", req.userId());
            String roomId = req.param("liveRoomId");
            if (user == null) {
                return error("请先登录");
            }
            if (store.find("liveRooms", "id", roomId) == null) {
                return error("直播间不存在");
            }
            if (req.param("content", "").trim().isEmpty()) {
                return error("评论不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("roomId", roomId);
            comment.addProperty("userId", user.get("id").getAsInt());
            comment.addProperty("nickname", user.get("nickname").getAsString());
            comment.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            comment.addProperty("content", req.param("content"));
            store.add("liveComments", comment);
            return bare(null);
        });

        // ProductPaimaiListModel / ProductListModel: the room's auctions (with their current price) / goods
        server.on("liveroom/auction/list", req -> {
            List<JsonObject> auctions = store.where("auctions", a -> inRoom(a, req.param("roomId")));
            auctions.replaceAll(a -> OldAuctionEndpoints.auction(store, a, req));
            return bare(Store.array(auctions));
        });
        server.on("/liveroom/goods/list", req ->
                bare(Store.array(store.where("goods", g -> inRoom(g, req.param("roomId"))))));

        server.on("/liveroom/play.flv", req -> EMPTY_FLV);
    }

    private static boolean inRoom(JsonObject item, String roomId) {
        return item.has("liveRoomId") && item.get("liveRoomId").getAsString().equals(roomId);
    }

    /** The room as UserMode reads it, with its stream on this server. */
    private static JsonObject room(Request req, JsonObject room) {
        JsonObject copy = room.deepCopy();
        copy.addProperty("playUrl", "http://" + req.headers.get("host") + "/liveroom/play.flv?roomId="
                + room.get("id").getAsString());
        return copy;
    }
}
