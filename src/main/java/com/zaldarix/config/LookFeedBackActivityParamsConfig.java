package com.zaldarix.config;

/**
 * 留言列表界面的参数(目前没有可设置项)
 */
public class LookFeedBackActivityParamsConfig {
}
