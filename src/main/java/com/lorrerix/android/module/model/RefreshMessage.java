/*
 * Has no fields, so only its arrival carries meaning.
 */
package com.lorrerix.android.module.model;

public class RefreshMessage {

    public RefreshMessage(){

    }

}
