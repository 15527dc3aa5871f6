/*
 * Checks that JsonObject2Model.parseModel fills the public fields of nested model classes from an
 * org.json object.
 */
package com.netease.neliveplayer.proxy.dc.common.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsonObject2ModelTest {

    /**
     * Fields are public and are matched by name. Config nests one Stream, a list of Stream and a
     * list of String.
     */
    public static class Stream {
        public int bitrate;
        public String url;
    }

    public static class Config {
        public long id;
        public Stream main;
        public ArrayList<Stream> backups;
        public ArrayList<String> tags;
    }

    /** 字段按名取值：数字转成字段类型，嵌套对象和列表逐个解析，缺的字段不动 */
    @Test
    public void fillsFieldsNestedObjectsAndLists() throws Exception {
        // id arrives as the string "42" yet lands as the long 42. In backups, the number 7 is not
        // an object and is dropped, leaving one entry; in tags, the number 3 is dropped, leaving
        // only "hd".
        Config config = (Config) JsonObject2Model.parseModel(new JSONObject("{\"id\":\"42\","
                + "\"main\":{\"bitrate\":800,\"url\":\"rtmp://a\"},\"backups\":[{\"bitrate\":400},7],"
                + "\"tags\":[\"hd\",3]}"), Config.class);
        assertEquals(42L, config.id);
        assertEquals(800, config.main.bitrate);
        assertEquals("rtmp://a", config.main.url);
        assertEquals(1, config.backups.size());
        assertEquals(400, config.backups.get(0).bitrate);
        assertEquals(null, config.backups.get(0).url);
        assertEquals(1, config.tags.size());
        assertEquals("hd", config.tags.get(0));
    }
}
