/*
 * Stand-in for Cordova's org.apache.cordova.CordovaActivity (cordova-android before AndroidX, which
 * no registry serves at that version): reads res/xml/config.xml (plugins and preferences), makes the
 * web view on the first loadUrl and loads the page into it.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Cordova's activity, this stub overrides no pause, resume, destroy, activity-result or
 * permission-result callbacks, so none of these reach the plugins.
 */
public class CordovaActivity extends Activity {
    public static String TAG = "CordovaActivity";

    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected CordovaInterfaceImpl cordovaInterface;
    /** service name -> plugin class, from the <feature> elements of config.xml */
    private final Map<String, String> pluginClasses = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadConfig();
        super.onCreate(savedInstanceState);
        cordovaInterface = makeCordovaInterface();
    }

    protected void loadConfig() {
        preferences = new CordovaPreferences();
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            Log.w(TAG, "res/xml/config.xml is missing");
            return;
        }
        try (XmlResourceParser xml = getResources().getXml(id)) {
            String feature = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = xml.getAttributeValue(null, "name");
                if ("feature".equals(xml.getName())) {
                    feature = name;
                } else if ("param".equals(xml.getName()) && feature != null && "android-package".equals(name)) {
                    pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                } else if ("preference".equals(xml.getName())) {
                    preferences.set(name, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read config.xml", e);
        }
    }

    protected void init() {
        CordovaWebViewImpl webView = new CordovaWebViewImpl(makeWebViewEngine());
        appView = webView;
        createViews();
        webView.init(cordovaInterface, pluginClasses);
    }

    protected void createViews() {
        // Cordova's version also gives the view full-size layout params and applies the
        // BackgroundColor preference. Here the view is only set as the content.
        setContentView(appView.getView());
        appView.getView().requestFocusFromTouch();
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        return new SystemWebViewEngine(new SystemWebView(this), preferences);
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        return new CordovaInterfaceImpl(this);
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }
}
