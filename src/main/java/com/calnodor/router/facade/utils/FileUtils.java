/*
 * Builds generated class names, and fully qualified names with the generated package in front, by
 * appending a module or tag name to the Constants prefixes; it also splits a full name back to its
 * package. It builds the route-table text file path too, capitalizing the module's first letter.
 * All methods are static and keep no state.
 */
package com.calnodor.router.facade.utils;

import com.calnodor.router.facade.Constants;

import static com.calnodor.router.facade.Constants.DOT;
import static com.calnodor.router.facade.Constants.NAME_OF_INJECT;
import static com.calnodor.router.facade.Constants.NAME_OF_INTERCEPTOR;
import static com.calnodor.router.facade.Constants.NAME_OF_PROVIDER;
import static com.calnodor.router.facade.Constants.NAME_OF_ROOT_ROUTE;
import static com.calnodor.router.facade.Constants.PACKAGE_OF_GENERATE_FILE;

/**
 * 生成文件的路径都位于 {@link Constants#PACKAGE_OF_GENERATE_FILE} 包下
 */
public class FileUtils {

    /**
     * 通过ModuleName，获取ROOT_路由文件Name。
     * ex: Router$$Root$$app
     *
     * @param moduleName 模块名
     */
    public static String getRootRouteFileNaemFromModuleName(String moduleName) {
        // moduleName is not checked: null gives the suffix "null", and empty gives the bare
        // prefix.
        return NAME_OF_ROOT_ROUTE + moduleName;
    }

    /**
     * 通过ModuleName，获取ROOT路由文件名_Path。
     * ex: com.calnodor.route.api.routes.Router$$Root$$app
     */
    public static String getRootRouteFilePathFromModuleName(String moduleName) {
        // The root file name with the generated package and a dot in front.
        return PACKAGE_OF_GENERATE_FILE + DOT + NAME_OF_ROOT_ROUTE + moduleName;
    }

    /**
     * 获取Provider文件路径
     */
    public static String getProviderFilePathFromModuleName(String moduleName) {
        // Example: app gives com.calnodor.route.api.routes.Router$$Providers$$app.
        return PACKAGE_OF_GENERATE_FILE + DOT + NAME_OF_PROVIDER + moduleName;
    }

    /**
     * 获取Interceptor文件路径
     */
    public static String getInterceptorFilePathFromModuleName(String moduleName) {
        // Example: app gives com.calnodor.route.api.routes.Router$$Interceptors$$app.
        return PACKAGE_OF_GENERATE_FILE + DOT + NAME_OF_INTERCEPTOR + moduleName;
    }

    /**
     * 拆分文件路径，获取文件所在包的路径
     */
    public static String getPackagePathFromFilePath(String filePath) {
        // filePath must contain a dot, or lastIndexOf returns -1 and substring throws. Example:
        // com.calnodor.route.api.routes.Router$$Root$$app gives com.calnodor.route.api.routes,
        // since the $$ parts hold no dot.
        return filePath.substring(0, filePath.lastIndexOf(DOT));
    }

    /**
     * 通过tagName，获取Inject文件名。
     * ex: Router$$Inject$$MainActivity
     *
     * @return 文件名
     */
    public static String getAutowiredInjectFilePathFromTagName(String tagName) {
        return NAME_OF_INJECT + tagName;
    }

    /**
     * 获取文档名,通过ｍoduleName
     */
    public static String getRouteTableFileNameFormModuleName(String moduleName) {
        return Constants.ROUTE_TABLE_PACKAGE + FileUtils.firstCharUpperCase(moduleName) + "RouteTable.txt"; // ex: ./RouteTable/AppRouteTable.txt
    }

    /**
     * 首字符大写
     */
    private static String firstCharUpperCase(String moduleName) {
        // Needs a non-empty name, since letters[0] throws ArrayIndexOutOfBoundsException for an
        // empty string.
        char[] letters = moduleName.toCharArray();
        if (letters[0] >= 'a' && letters[0] <= 'z') {
            // Only ASCII a to z change, since subtracting 32 maps them onto A to Z; for example,
            // 'a' (97) becomes 'A' (65), while "App" or a leading digit pass unchanged.
            letters[0] -= 32;
        }
        return new String(letters);
    }
}
