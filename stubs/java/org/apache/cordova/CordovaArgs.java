/*
 * Stand-in for Cordova's org.apache.cordova.CordovaArgs: the arguments of one exec call.
 */
package org.apache.cordova;

import org.json.JSONArray;

public class CordovaArgs {
    private final JSONArray baseArgs;

    public CordovaArgs(JSONArray args) {
        this.baseArgs = args;
    }
}
