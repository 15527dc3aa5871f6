/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (CarGuo, not served): the shared media player.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    /** The stand-in players decode nothing, so there is nothing to release. */
    public static void releaseAllVideos() {
    }
}
