package com.valvavia.cyvelix;

/**
 * 站内链接文档：打开 extra "url"。
 */
public class ServiceWebViewActivity extends HelpCenterDetailActivity {
}
