/*
 * Keeps the Android context passed to its constructor in a private field.
 */
package com.lorrerix.android.push;

import android.content.Context;

public class GlobalEventListener{

    private Context appContext;

    public GlobalEventListener(Context ctx){
        // The reference is stored as given and no other member reads it.
        this.appContext = ctx;
    }
}
