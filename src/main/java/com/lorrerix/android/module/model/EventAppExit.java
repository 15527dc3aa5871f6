/*
 * Carries a single isExit flag, set once through the constructor.
 */
package com.lorrerix.android.module.model;

public class EventAppExit {

    public boolean isExit;

    public EventAppExit(boolean isExit) {
        this.isExit = isExit;
    }
}
