/*
 * Holds one boolean flag and exposes it through isRight.
 */
package com.lorrerix.common.service.model;

public class PwdModel {
    private boolean flag;

    public boolean isRight() {
        return flag;
    }
}
