/*
 * Stand-in for Cordova's org.apache.cordova.CordovaPreferences: the <preference> values of config.xml.
 */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {
    private final Map<String, String> prefs = new HashMap<>();

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public boolean contains(String name) {
        return prefs.containsKey(name.toLowerCase(Locale.ENGLISH));
    }

    /** Decimal or 0x hex (colours such as 0xFFFFFFFF); a bad value throws NumberFormatException. */
    public int getInteger(String name, int defaultValue) {
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value == null ? defaultValue : (int) Long.decode(value).longValue();
    }
}
