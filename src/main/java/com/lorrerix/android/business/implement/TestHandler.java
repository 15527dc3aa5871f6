/*
 * Implements IBusinessHandler as a no-op: enabled returns false for every order and doHandler does
 * nothing.
 */
package com.lorrerix.android.business.implement;

import com.lorrerix.android.business.BaseItemModel;
import com.lorrerix.android.business.IBusinessHandler;

public class TestHandler implements IBusinessHandler {
    @Override
    public boolean enabled(BaseItemModel order) {
        return false;
    }

    @Override
    public void doHandler(BaseItemModel order) {

    }
}
