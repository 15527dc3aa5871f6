/*
 * String constants shared by the route tooling: the package and class-name prefixes of generated
 * route files, their method names, and the folder and header text for route-table documents.
 * FileUtils appends a module or tag name to these prefixes to build class names and paths.
 */
package com.calnodor.router.facade;

public class Constants {
    private static final String PROJECT = "Router";
    public static final String PACKAGE_OF_GENERATE_FILE = "com.calnodor.route.api.routes";
    private static final String ROUTE_API_ROOT_PACKAGE = "com.calnodor.route.api";

    public static final String ROUTE_TABLE_PACKAGE = "./RouteTable/";
    public static final String WARNING_JAVA_DOC = "这个文件是由Route框架自动生成，请勿修改!!!\n";

    /**
     * Each prefix is PROJECT plus a marker ending in $$ and holds no dot, so appending a module
     * name gives Router$$Root$$app and a later split at the last dot still lands on the package.
     */
    public static final String NAME_OF_ROOT_ROUTE = PROJECT + "$$Root$$";        // Router$$Root$$xxx
    public static final String NAME_OF_GROUP = PROJECT + "$$Group$$";             // Router$$Group$$xxx
    public static final String NAME_OF_PROVIDER = PROJECT + "$$Providers$$";       // Router$$Providers$$xxx
    public static final String NAME_OF_INTERCEPTOR = PROJECT +"$$Interceptors$$";   // Router$$Interceptors$$xxx
    public static final String NAME_OF_INJECT = PROJECT + "$$Inject$$";         // Router$$Inject$$xxx

    public static final String SEPARATOR = "$$";
    public static final String DOT = ".";

    public static final String METHOD_LOAD_INTO = "loadInto";
    public static final String METHOD_INJECT = "inject";
    public static final String METHOD_REMOVE = "remove";
}
