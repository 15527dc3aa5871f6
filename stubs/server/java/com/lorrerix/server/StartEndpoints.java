/*
 * Part of the backend stand-in (see StandInServer): what the current version's start path reads —
 * the app config the splash waits for (the newest release of "appConfig"), the mall home (banners and
 * auctions) and the auction tab's lists by start status (kpStatus 0 预展中, 1 拍卖中, 2 已结束).
 */
package com.lorrerix.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.on("common/config", req -> {
            List<JsonObject> releases = store.all("appConfig");
            if (releases.isEmpty()) {
                return Reply.error(404, "没有配置");
            }
            JsonObject release = releases.get(releases.size() - 1);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("version", release.get("version").getAsString());
            config.put("tipContent", release.get("tipContent").getAsString());
            config.put("url", "http://" + req.headers.get("host") + "/version/apk");
            return Reply.ok(config);
        });
        server.on("mall/home", req -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("advertisement", store.all("mallBanners"));
            home.put("auctionVOs", store.all("mallAuctions"));
            home.put("auctions", store.where("mallAuctions", a -> a.get("kpStatus").getAsInt() == 0));
            home.put("tions", store.where("mallAuctions", a -> a.get("kpStatus").getAsInt() == 1));
            return Reply.ok(home);
        });
        server.on("mall/auction/list", req -> {
            int status = req.intParam("kpStatus", 1);
            List<JsonObject> list = store.where("mallAuctions", a -> a.get("kpStatus").getAsInt() == status);
            return Reply.ok(CommunityEndpoints.page(list, req));
        });
    }
}
