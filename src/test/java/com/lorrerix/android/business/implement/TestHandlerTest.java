/*
 * Checks that TestHandler reports itself disabled for a fresh BaseItemModel, and that calling
 * doHandler on that same item still returns without throwing.
 */
package com.lorrerix.android.business.implement;

import static org.junit.Assert.assertFalse;

import com.lorrerix.android.business.BaseItemModel;
import com.lorrerix.android.business.IBusinessHandler;

import org.junit.Test;

public class TestHandlerTest {

    /** 测试用的处理器不拦截任何条目 */
    @Test
    public void theTestHandlerInterceptsNothing() {
        IBusinessHandler handler = new TestHandler();
        BaseItemModel item = new BaseItemModel();
        assertFalse(handler.enabled(item));
        handler.doHandler(item);
    }
}
