/*
 * Part of the backend stand-in (see StandInServer): the in-memory state. Collections of JSON
 * objects seeded from stubs/server/data/seed.json; ids are assigned on add.
 */
package com.lorrerix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The seed file; the system property "lorrerix.server.seed" may point elsewhere. */
    private static final String SEED = "stubs/server/data/seed.json";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    /** token -> user id */
    public final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last code sendCode issued */
    public final Map<String, String> codes = new HashMap<>();

    static Store seeded() throws IOException {
        Path path = Paths.get(System.getProperty("lorrerix.server.seed", SEED));
        try (Reader reader = new InputStreamReader(Files.newInputStream(path), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
            Store store = new Store();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    store.add(entry.getKey(), item.getAsJsonObject());
                }
            }
            return store;
        }
    }

    public List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : all(collection)) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The item whose field equals the value (compared as strings), or null. */
    public JsonObject find(String collection, String field, Object value) {
        for (JsonObject item : all(collection)) {
            if (item.has(field) && !item.get(field).isJsonNull()
                    && item.get(field).getAsString().equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** Adds the item; one without an "id" gets the next free one. */
    public JsonObject add(String collection, JsonObject item) {
        long next = nextIds.getOrDefault(collection, 1L);
        if (!item.has("id")) {
            item.addProperty("id", next);
        }
        long id = item.get("id").getAsLong();
        nextIds.put(collection, Math.max(next, id + 1));
        all(collection).add(item);
        return item;
    }

    /** One page (1-based) of the list. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
