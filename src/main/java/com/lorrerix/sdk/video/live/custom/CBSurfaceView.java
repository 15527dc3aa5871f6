/*
 * Wraps a SurfaceView so several listeners can follow its surface lifecycle. At construction the
 * view registers one inner SurfaceHolder callback. That callback records the latest holder, format
 * and size, passes each created, changed and destroyed event to every registered listener, and
 * replays the current state to listeners that join late. CBSurfaceView itself only offers add,
 * remove and getView, so all surface state lives in the inner callback.
 */
package com.lorrerix.sdk.video.live.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CBSurfaceView extends SurfaceView implements VideoSurface {

    private SurfaceCallback surfaceCallback;

    public CBSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public CBSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CBSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so the callback is attached before the holder can report a
     * surface.
     */
    private void init(Context context) {
        surfaceCallback = new SurfaceCallback();
        this.getHolder().addCallback(surfaceCallback);
        this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }


    @Override
    public void addSurfaceListener(SurfaceListener listener) {
        surfaceCallback.addListener(listener);
    }

    @Override
    public void removeSurfaceListener(SurfaceListener listener) {
        surfaceCallback.removeListener(listener);
    }

    @Override
    public View getView() {
        return this;
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        // listeners are keyed by their hash code
        Map<Integer, SurfaceListener> listeners = new ConcurrentHashMap<Integer, SurfaceListener>();
        /**
         * True only between surfaceChanged and the next surfaceCreated or surfaceDestroyed; it
         * decides whether a new listener is also given the current size.
         */
        private boolean ready;
        private int width;
        private int height;
        private int format;
        private SurfaceHolder holder;

        /**
         * A late listener is brought up to date: it gets onSurfaceCreated if a surface exists, and
         * also onSurfaceChanged once a size is known. A listener with an equal hash code replaces
         * the earlier entry.
         */
        public void addListener(@NonNull SurfaceListener listener) {
            listeners.put(listener.hashCode(), listener);
            if (null != holder) {
                listener.onSurfaceCreated(holder);
            }
            if (ready) {
                listener.onSurfaceChanged(holder, format, width, height);
            }
        }

        public void removeListener(@NonNull SurfaceListener listener) {
            listeners.remove(listener.hashCode());
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            this.holder = holder;
            ready = false;
            width = 0;
            height = 0;
            format = 0;
            for (Integer key : listeners.keySet()) {
                listeners.get(key).onSurfaceCreated(this.holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.holder = holder;
            ready = true;
            this.width = width;
            this.height = height;
            this.format = format;
            for (Integer key : listeners.keySet()) {
                listeners.get(key).onSurfaceChanged(this.holder, this.format, this.width, this.height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The holder is cleared before the loop, so listeners receive null in
            // onSurfaceDestroyed.
            this.holder = null;
            ready = false;
            width = 0;
            height = 0;
            format = 0;
            for (Integer key : listeners.keySet()) {
                listeners.get(key).onSurfaceDestroyed(this.holder);
            }
        }
    }

}
