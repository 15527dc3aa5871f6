/*
 * Holds a bank entry as a key string paired with a display name.
 */
package com.lorrerix.android.module.model;

public class BankBean {

    public String key;
    public String name;
}
