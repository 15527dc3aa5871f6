/*
 * Builds the injector's name from a fixed package, a prefix and the target's simple class name,
 * then reflectively calls its inject method on a new instance.
 */
package com.calnodor.route.api.impl;

import com.calnodor.route.api.service.IAutowiredService;
import com.calnodor.router.facade.Constants;

/**
 * 调用生成的 Router$$Inject$$类名 为@Autowired字段赋值；没有生成类时什么也不做
 */
public class AutowiredProvider implements IAutowiredService {

    @Override
    public void autowire(Object instance) {
        // The simple name is used alone, so same-named classes in different packages map to one
        // injector name.
        String name = Constants.PACKAGE_OF_GENERATE_FILE + Constants.DOT
                + Constants.NAME_OF_INJECT + instance.getClass().getSimpleName();
        try {
            Class<?> injector = Class.forName(name);
            injector.getMethod(Constants.METHOD_INJECT, Object.class).invoke(injector.newInstance(), instance);
        } catch (ClassNotFoundException e) {
            // no @Autowired field in this class
        } catch (Exception e) {
            throw new IllegalStateException("Autowire failed for " + name, e);
        }
    }
}
