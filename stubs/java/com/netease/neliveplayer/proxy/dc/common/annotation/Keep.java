/*
 * Stand-in for the NetEase NELivePlayer SDK's @Keep (not served): marks a class to keep from
 * shrinking.
 */
package com.netease.neliveplayer.proxy.dc.common.annotation;

public @interface Keep {
}
