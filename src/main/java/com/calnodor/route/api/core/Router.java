/*
 * Loads each module's generated route, provider and interceptor tables into maps, finds a path's
 * RouteMeta by loading its group on first use, and opens it. navigate returns a cached provider
 * for PROVIDER routes. Other routes go through the interceptor service, whose onContinue calls
 * open to build the Intent. Provider instances are cached per destination class and shared by
 * navigation and navigate. setFragmentHost must be called before any FRAGMENT route opens, or open
 * throws.
 */
package com.calnodor.route.api.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calnodor.route.api.callback.InterceptorCallback;
import com.calnodor.route.api.impl.InterceptorProvider;
import com.calnodor.route.api.request.RouteRequest;
import com.calnodor.route.api.service.IInterceptorService;
import com.calnodor.route.api.template.IInterceptor;
import com.calnodor.route.api.template.IInterceptorGroup;
import com.calnodor.route.api.template.IProviderGroup;
import com.calnodor.route.api.template.IRouteGroup;
import com.calnodor.route.api.template.IRouteRoot;
import com.calnodor.route.api.template.RouteProvider;
import com.calnodor.router.facade.enums.RouteType;
import com.calnodor.router.facade.model.RouteMeta;
import com.calnodor.router.facade.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 路由核心：加载各模块生成的路由表，按path查找目标，执行拦截器后打开Activity或Fragment，按接口取Provider
 */
public class Router {
    private static final String TAG = "Router";
    /**
     * FRAGMENT路由由宿主Activity打开，宿主从这个extra里取Fragment的类名，其余extra作为Fragment的参数
     */
    public static final String EXTRA_FRAGMENT = "extra_route_fragment";

    /**
     * Created lazily under the class lock; the constructor registers the "routeapi" tables first.
     */
    private static Router instance;

    /**
     * An entry is removed when its group loads into routes, so each group loads once.
     */
    private final Map<String, Class<? extends IRouteGroup>> groupIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    /**
     * Keyed by the service interface's full class name, which is how navigation looks it up.
     */
    private final Map<String, RouteMeta> providerIndex = new HashMap<>();
    /**
     * One instance per destination class, created on first use and reused afterwards.
     */
    private final Map<Class<?>, RouteProvider> providers = new HashMap<>();
    /**
     * The TreeMap keeps priority keys ascending, so getInterceptorClasses lists them in that
     * order; the map holds one class per priority.
     */
    private final Map<Integer, Class<? extends IInterceptor>> interceptorIndex = new TreeMap<>();
    private Class<? extends Activity> fragmentHost;

    private Router() {
        registerModule("routeapi");
    }

    public static synchronized Router getInstance() {
        if (instance == null) {
            instance = new Router();
        }
        return instance;
    }

    /**
     * 注册一个模块的路由表，模块名中的'-'去掉（module-community -> modulecommunity）；没有路由表的模块跳过
     */
    public void registerModule(String name) {
        String module = name.replace("-", "");
        // Each of the three tables is optional and is skipped on its own when create finds no
        // class.
        IRouteRoot root = create(FileUtils.getRootRouteFilePathFromModuleName(module));
        if (root != null) {
            root.loadInto(groupIndex);
        }
        IProviderGroup providerGroup = create(FileUtils.getProviderFilePathFromModuleName(module));
        if (providerGroup != null) {
            providerGroup.loadInto(providerIndex);
        }
        IInterceptorGroup interceptorGroup = create(FileUtils.getInterceptorFilePathFromModuleName(module));
        if (interceptorGroup != null) {
            interceptorGroup.loadInto(interceptorIndex);
            // the interceptor service picks up the new interceptors when it is next created
            providers.remove(InterceptorProvider.class);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String className) {
        // Only a missing class means no table; any other failure, such as a missing public no-arg
        // constructor, becomes IllegalStateException.
        try {
            return (T) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Can't load route table " + className, e);
        }
    }

    /**
     * FRAGMENT路由的宿主Activity
     */
    public void setFragmentHost(Class<? extends Activity> host) {
        this.fragmentHost = host;
    }

    public List<Class<? extends IInterceptor>> getInterceptorClasses() {
        // A copy, in ascending priority order.
        return new ArrayList<>(interceptorIndex.values());
    }

    public RouteRequest build(String path) {
        return new RouteRequest(path);
    }

    /**
     * 按path查找路由，分组（path的第一段）在第一次用到时加载
     */
    public RouteMeta findRoute(String path) {
        RouteMeta meta = routes.get(path);
        if (meta != null) {
            return meta;
        }
        // The group is the segment after the leading slash: "/mine/setting" splits into ["",
        // "mine", "setting"], giving "mine"; a path without a slash gives the empty group.
        String[] segments = path.split("/");
        String group = segments.length > 1 ? segments[1] : "";
        // remove rather than get: once the group is loaded, a path it lacks finds no class here
        // and returns null without reloading.
        Class<? extends IRouteGroup> groupClass = groupIndex.remove(group);
        if (groupClass == null) {
            return null;
        }
        try {
            groupClass.newInstance().loadInto(routes);
        } catch (Exception e) {
            throw new IllegalStateException("Can't load route group " + group, e);
        }
        return routes.get(path);
    }

    /**
     * 按接口取Provider（单例，第一次取时创建并初始化）
     */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service, Context context) {
        RouteMeta meta = providerIndex.get(service.getName());
        return meta == null ? null : (T) provider(meta, context);
    }

    /**
     * Synchronized so concurrent calls share one instance per destination. Only an
     * IInterceptorService gets init, and it gets the first caller's context.
     */
    private synchronized RouteProvider provider(RouteMeta meta, Context context) {
        RouteProvider provider = providers.get(meta.getDestination());
        if (provider == null) {
            provider = (RouteProvider) newInstance(meta.getDestination());
            if (provider instanceof IInterceptorService) {
                ((IInterceptorService) provider).init(context);
            }
            providers.put(meta.getDestination(), provider);
        }
        return provider;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create " + clazz.getName(), e);
        }
    }

    /**
     * 打开路由：PROVIDER直接返回实例；ACTIVITY、FRAGMENT先经过拦截器，全部放行后再打开
     *
     * @return Provider实例；其它类型返回null
     */
    public Object navigate(Context context, RouteRequest request) {
        RouteMeta meta = findRoute(request.getPath());
        if (meta == null) {
            Log.w(TAG, "No route for " + request.getPath());
            return null;
        }
        // open reads context and meta from the request, so they are stored before the interceptors
        // run.
        request.setContext(context);
        request.setRouteMeta(meta);
        if (meta.getRouteType() == RouteType.PROVIDER) {
            return provider(meta, context);
        }
        IInterceptorService interceptorService = navigation(IInterceptorService.class, context);
        // With no interceptor service registered, the route opens at once.
        if (interceptorService == null) {
            open(request);
            return null;
        }
        interceptorService.process(request, new InterceptorCallback() {
            @Override
            public void onContinue(RouteRequest request) {
                open(request);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                // Only logged; the caller gets null either way and isn't told.
                Log.w(TAG, "Route " + request.getPath() + " interrupted: " + exception);
            }
        });
        // Activity and fragment routes return null whether they open now, later, or not at all.
        return null;
    }

    private void open(RouteRequest request) {
        Context context = request.getContext();
        RouteMeta meta = request.getRouteMeta();
        Intent intent;
        if (meta.getRouteType() == RouteType.FRAGMENT) {
            if (fragmentHost == null) {
                throw new IllegalStateException("No host activity for fragment route " + meta.getPath());
            }
            intent = new Intent(context, fragmentHost);
            intent.putExtra(EXTRA_FRAGMENT, meta.getDestination().getName());
        } else {
            intent = new Intent(context, meta.getDestination());
        }
        intent.putExtras(request.getExtras());
        intent.addFlags(request.getFlags());
        startActivity(context, intent, request.getRequestCode());
    }

    /**
     * requestCode >= 0 且 context 是Activity时等结果返回；context 不是Activity时在新任务中打开
     */
    public static void startActivity(Context context, Intent intent, int requestCode) {
        // The default requestCode of -1 takes the plain start. A non-Activity context with a code
        // of 0 or more also takes it, so no result comes back.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity
            // context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
