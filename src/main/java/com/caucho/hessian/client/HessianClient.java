/*
 * Builds Hessian remote-service proxies from a host address and an interface, and calls interface
 * methods on them by reflection. getUrlByInterface turns the address into a service URL, and the
 * private getService overloads configure a HessianProxyFactory and try to create the proxy. The
 * public getService overloads combine those two steps. execServiceMethod then turns a missing
 * proxy into an exception before invoking the named method. Every call builds a fresh factory and
 * proxy; nothing is cached between calls.
 */
package com.caucho.hessian.client;

import java.lang.reflect.Method;

public class HessianClient {
    /**
     * Read timeout in milliseconds, applied only by the getService overloads that take no timeout
     * argument.
     */
    private static final long TIMEOUT = 60000; //超时时间设置60秒


    public static String getUrlByInterface(String ip, Class interfaze) {
        if(!ip.toLowerCase().startsWith("http://") && !ip.toLowerCase().startsWith("https://")) ip="http://"+ip;
        if(!ip.toLowerCase().endsWith("/")) ip=ip+"/";
        return ip + "remote/" + interfaze.getSimpleName().substring(1);
    }

    private static Object getService(Class interfaze, String url) {
        HessianProxyFactory factory = new HessianProxyFactory();

        factory.setReadTimeout(TIMEOUT);//请求超时时间设置
        // Overloading is enabled, and requests and replies use Hessian 1 rather than Hessian 2.
        factory.setOverloadEnabled(true);
        factory.setChunkedPost(false);
        factory.setDebug(false);
        factory.setHessian2Reply(false);
        factory.setHessian2Request(false);

        // Makes up to three attempts. Each exception is printed and the loop goes on, so callers
        // see null rather than an exception if every attempt fails.
        for (int i = 0; i < 3; i++) {
            try {
                Object obj = factory.create(interfaze, url);
                if (obj != null)
                    return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Identical to the overload above except that the caller supplies the read timeout.
     */
    private static Object getService(Class interfaze, String url, long timeout) {
        HessianProxyFactory factory = new HessianProxyFactory();

        factory.setReadTimeout(timeout);//请求超时时间设置
        factory.setOverloadEnabled(true);
        factory.setChunkedPost(false);
        factory.setDebug(false);
        factory.setHessian2Reply(false);
        factory.setHessian2Request(false);

        for (int i = 0; i < 3; i++) {
            try {
                Object obj = factory.create(interfaze, url);
                if (obj != null)
                    return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取远程服务代理对象
     *
     * @param address
     * @param interfaze
     * @return
     */
    public static Object getService(String address, Class interfaze) {
        return getService(interfaze, getUrlByInterface(address, interfaze));
    }

    /**
     * 获取远程服务代理对象
     *
     * @param address
     * @param interfaze
     * @param timeout
     * @return
     */
    public static Object getService(String address, Class interfaze, long timeout) {
        return getService(interfaze, getUrlByInterface(address, interfaze), timeout);
    }

    /**
     * 执行远程服务方法
     *
     * @param address
     * @param interfaze
     * @param method
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     * @throws Exception
     */
    public static Object execServiceMethod(String address, Class interfaze, String method, Class[] parameterTypes,
                                           Object[] args) throws Exception {

        Object service = HessianClient.getService(address, interfaze);

        // Turns a null proxy into an exception here, so the failure is reported before reflection
        // runs.
        if (service == null) {
            throw new Exception("execute remote method fail!");
        }

        // The method is looked up on the interface, so a name or parameter list it lacks throws
        // NoSuchMethodException. Exceptions thrown by the remote call reach the caller wrapped in
        // InvocationTargetException.
        Method m = interfaze.getMethod(method, parameterTypes);
        Object data = m.invoke(service, args);
        return data;
    }

    /**
     * 执行远程服务方法
     *
     * @param address
     * @param interfaze
     * @param method
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     * @throws Exception
     */
    public static Object execServiceMethod(String address, Class interfaze, String method, Class[] parameterTypes,
                                           Object[] args, long timeout) throws Exception {

        // Same flow as the method above, but the proxy uses the given read timeout.
        Object service = HessianClient.getService(address, interfaze, timeout);

        if (service == null) {
            throw new Exception("execute remote method fail!");
        }

        Method m = interfaze.getMethod(method, parameterTypes);
        Object data = m.invoke(service, args);
        return data;
    }

}
