/*
 * A plain holder of a return code, an error message and a string data payload.
 */
package com.lorrerix.android.model;

public class AuctionModel {

    public int retCode;
    public String errorMsg;
    public String data;
}
