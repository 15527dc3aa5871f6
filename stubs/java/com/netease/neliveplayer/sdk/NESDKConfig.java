/*
 * Stand-in for the NetEase NELivePlayer SDK's NESDKConfig (not served): the listeners given to
 * NELivePlayer.init.
 */
package com.netease.neliveplayer.sdk;

public class NESDKConfig {
    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
    public NELivePlayer.OnDataUploadListener dataUploadListener;
    public NELivePlayer.OnLogListener logListener;
}
