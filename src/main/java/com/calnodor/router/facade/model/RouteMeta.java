/*
 * Mutable holder for one route's data: its kind, source element, target class, path, group,
 * description, priority, extra value and per-parameter type and description maps. The annotation
 * constructor fills it from a Route annotation and its Element with no target class, while build
 * fills it from a Class with no Element, so objects from either path have one of mRawType and
 * mDestination null. Description and parameter descriptions are set only through setters, since no
 * constructor takes them.
 */
package com.calnodor.router.facade.model;

import com.calnodor.router.facade.annotation.Route;
import com.calnodor.router.facade.enums.RouteType;

import java.util.Map;

import javax.lang.model.element.Element;

/**
 * Route Meta 用于保存Route内容
 */
public class RouteMeta {
    private RouteType mRouteType; // 路由类型
    private Element mRawType; // 使用Element可以获取类名、注解、函数名、变量名
    private Class<?> mDestination; // 路由的目标class
    private String mPath; // 路由的path
    private String mGroup; // 路由的分组
    private String mDesc; // 描述
    private int mPriority; // 优先级
    private int mExtra; // 额外参数
    /**
     * Maps a parameter key to an integer type code; the caller's map is stored by reference, so
     * later changes to it show here.
     */
    private Map<String, Integer> mParamsType;
    private Map<String, String> mParamsDesc;

    public RouteMeta() {

    }

    /**
     * Leaves destination null; with annotation defaults, group is empty, priority -1 and extra
     * Integer.MIN_VALUE. A null route throws NullPointerException.
     */
    public RouteMeta(Route route, Element rawType, RouteType type, Map<String, Integer> paramsType) {

        this(rawType, type, null,
                route.group(),
                route.path(),
                paramsType,
                route.priority(),
                route.extras());
    }

    public RouteMeta(Element rawType, RouteType type, Class<?> destination, String group, String path, Map<String, Integer> paramsType, int priority, int extra) {
        this.mRawType = rawType;
        this.mRouteType = type;
        this.mDestination = destination;
        this.mGroup = group;
        this.mPath = path;
        this.mParamsType = paramsType;
        this.mPriority = priority;
        this.mExtra = extra;
    }

    /**
     * Passes null for the Element, so getRawType returns null on objects built here.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String group, String path, Map<String, Integer> paramsType, int priority, int extra) {
        return new RouteMeta(null, type, destination, group, path, paramsType, priority, extra);
    }

    public RouteType getRouteType() {
        return mRouteType;
    }

    public void setRouteType(RouteType routeType) {
        this.mRouteType = routeType;
    }

    public Element getRawType() {
        return mRawType;
    }

    public void setRawType(Element rawType) {
        this.mRawType = rawType;
    }

    public Class<?> getDestination() {
        return mDestination;
    }

    public void setDestination(Class<?> destination) {
        this.mDestination = destination;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public int getExtra() {
        return mExtra;
    }

    public void setExtra(int extra) {
        this.mExtra = extra;
    }

    public Map<String, Integer> getParamsType() {
        return mParamsType;
    }

    public void setParamsType(Map<String, Integer> paramsType) {
        this.mParamsType = paramsType;
    }

    public Map<String, String> getParamsDesc() {
        return mParamsDesc;
    }

    public void setParamsDesc(Map<String, String> paramsDesc) {
        this.mParamsDesc = paramsDesc;
    }

    @Override
    public String toString() {
        // String fields print in quotes, so a null path shows as 'null' and an empty one as ''.
        return "RouteMeta{" +
                "mRouteType=" + mRouteType +
                ", mRawType=" + mRawType +
                ", mDestination=" + mDestination +
                ", mPath='" + mPath + '\'' +
                ", mGroup='" + mGroup + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mPriority=" + mPriority +
                ", mExtra=" + mExtra +
                ", mParamsType=" + mParamsType +
                ", mParamsDesc=" + mParamsDesc +
                '}';
    }
}
