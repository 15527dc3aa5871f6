/*
 * Static helpers that route every JSON conversion through one shared Gson with default settings.
 * The nested holder class creates that Gson on the first call to create(), and JVM class
 * initialization ensures it is built once even when threads race. Each overload passes its
 * arguments straight to the matching Gson method.
 */
package com.lorrerix.common.service.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * The holder is loaded only when create() first touches it, so merely loading Convert builds
     * no Gson.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * Use the Type overloads for generic targets such as ResultBean<UserModel>, because a Class
     * object loses the type argument.
     */
    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }


    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }


    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

}
