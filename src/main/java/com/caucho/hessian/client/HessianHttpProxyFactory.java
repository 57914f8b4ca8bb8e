package com.caucho.hessian.client;

/**
 * 远程服务代理工厂：即 hessian 的 HessianProxyFactory，HessianClient 以此名创建并配置
 */
public class HessianHttpProxyFactory extends HessianProxyFactory {
}
