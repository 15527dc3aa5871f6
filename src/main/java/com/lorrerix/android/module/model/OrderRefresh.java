/*
 * Carries the addressID of an address as an int.
 */
package com.lorrerix.android.module.model;

public class OrderRefresh {
    public int addressID;
}
