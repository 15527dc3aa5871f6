/*
 * Pairs a return code with an int data value; it has no string field.
 */
package com.lorrerix.android.model;

public class BaseStringModel {

    public int retCode;
    public int data;
}
