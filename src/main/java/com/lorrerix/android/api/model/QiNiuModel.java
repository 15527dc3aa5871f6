/*
 * Plain data holder whose public fields are filled from the response.
 */
package com.lorrerix.android.api.model;

/**
 * Upload token answer.
 */
public class QiNiuModel {
    public int retCode;
    public String errorMsg;
    public String data;
}
