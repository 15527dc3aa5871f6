/*
 * Wraps one boolean message set at construction; the field stays public and writable.
 */
package com.lorrerix.android.model;

public class EventMessageModel {

    public boolean message ;

    public EventMessageModel(boolean message) {
        this.message = message;
    }
}
