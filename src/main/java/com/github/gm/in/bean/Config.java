package com.github.gm.in.bean;

/**
 * 配置
 */
public class Config {
    //sdk广告id
    public String appId;
    //sdk在线参数key
    public String appName;
    //app包名
    public String pkg;
    //激励视频id
    public String reward;
    //插屏广告id
    public String inter;
    //全屏视频广告id
    public String full;
}
