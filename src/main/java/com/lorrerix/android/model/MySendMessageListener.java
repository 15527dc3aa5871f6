/*
 * Stores the MyApp instance passed in as a plain Context and has no other behaviour.
 */
package com.lorrerix.android.model;

import android.content.Context;

import com.lorrerix.android.config.MyApp;

public class MySendMessageListener {

    Context context;
    public MySendMessageListener(MyApp context){
        this.context = context;

    }
}
