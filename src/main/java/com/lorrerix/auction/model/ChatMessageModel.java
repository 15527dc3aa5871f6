/*
 * Wraps a single chat message string, set once at construction.
 */
package com.lorrerix.auction.model;

public class ChatMessageModel {

    private String message;

    public ChatMessageModel(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
