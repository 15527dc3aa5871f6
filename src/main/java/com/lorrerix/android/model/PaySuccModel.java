/*
 * Wraps one boolean isSucc set at construction; the field stays public and writable.
 */
package com.lorrerix.android.model;

public class PaySuccModel {

    public boolean isSucc;

    public PaySuccModel(boolean isSucc) {
        this.isSucc = isSucc;
    }
}
