package com.lorrerix.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrerix.common.service.ApiConstants;
import com.lorrerix.server.StandInServer;

import java.util.concurrent.Callable;

/**
 * Test support: the backend stand-in, started once on a free port with the app's base URL pointed at
 * it, and a wait that keeps the main looper running until the app has handled the server's answer.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // a test class with its own Robolectric environment has its own server: point the setting at this one
        System.setProperty(ApiConstants.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until no answer has come in for half a second, so answers still on their
     * way are handled in this test and not in the next one's set-up.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
