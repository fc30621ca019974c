/*
 * Process-wide holder for three parameter config objects, kept in static fields behind static
 * getters and setters. Each field stays null until its setter runs. Each setter stores the given
 * reference itself, so later changes to that object are seen by every reader, and there is no
 * locking around either call.
 */
package com.zaldarix.config;

/**
 * 控制界面的参数类
 *
 */
public class CYVELIXActivityParamsConfig {
    /**
     * Null until setChatParamsConfig is called, and getChatParamsConfig returns that null, so a
     * caller that reads first must handle it.
     */
    private static ChatActivitParamsConfig chatParamsConfig;
    private static FeedBackActivityParamsConfig feedBackActivityParamsConfig;
    private static LookFeedBackActivityParamsConfig lookFeedBackActivityParamsConfig;

    public static ChatActivitParamsConfig getChatParamsConfig() {
        return chatParamsConfig;
    }

    public static FeedBackActivityParamsConfig getFeedBackActivityParamsConfig() {
        return feedBackActivityParamsConfig;
    }

    public static LookFeedBackActivityParamsConfig getLookFeedBackActivityParamsConfig() {
        return lookFeedBackActivityParamsConfig;
    }

    public static void setChatParamsConfig(ChatActivitParamsConfig chatParamsConfig) {
        CYVELIXActivityParamsConfig.chatParamsConfig = chatParamsConfig;
    }

    public static void setFeedBackActivityParamsConfig(FeedBackActivityParamsConfig feedBackActivityParamsConfig) {
        CYVELIXActivityParamsConfig.feedBackActivityParamsConfig = feedBackActivityParamsConfig;
    }

    public static void setLookFeedBackActivityParamsConfig(LookFeedBackActivityParamsConfig lookFeedBackActivityParamsConfig) {
        CYVELIXActivityParamsConfig.lookFeedBackActivityParamsConfig = lookFeedBackActivityParamsConfig;
    }
}
