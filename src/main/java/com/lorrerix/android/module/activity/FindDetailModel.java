/*
 * Holds one response: a return code and a single FindModel as its data.
 */
package com.lorrerix.android.module.activity;

import com.lorrerix.android.module.model.FindModel;

public class FindDetailModel {
    public int retCode;
    public FindModel data;

}
