package com.calnodor.route.api.service;

import com.calnodor.route.api.template.RouteProvider;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Target types are Type rather than Class, so parameterized types can be described, not only raw
 * classes.
 */
public interface SerializationService extends RouteProvider {

    /**
     * @return the instance of input
     */
    <T> T parseObject(String input, Type clazz);

    /**
     * @return 将对象解析成JSON String
     */
    String toJson(Object instance);

    /**
     * @return 将对象解析成List
     */
    <T> List<T> parseList(String input, Type clazz);
}
