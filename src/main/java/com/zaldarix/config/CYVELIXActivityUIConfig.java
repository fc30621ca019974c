/*
 * Process-wide registry of the nine per-screen UI config beans, each held in its own static field
 * with a static getter and setter. A caller fills in the beans it wants before they are read. Each
 * getter returns whatever reference was last set, or null if its setter has not run. Setters store
 * the reference as given, so changing a bean afterwards changes what readers see, and setting null
 * clears it.
 */
package com.zaldarix.config;

/**
 * 控制自定义界面的类
 *
 */
public class CYVELIXActivityUIConfig {
    /**
     * Starts null. Unlike the bean defaults, nothing here creates a default instance, so readers
     * get null until setChatActivityUIConfig is called.
     */
    private static ChatActivityUIConfig chatActivityUIConfig;
    private static FeedBackActivityUIConfig feedBackActivityUIConfig;
    private static LookFeedBackActivityUIConfig lookFeedBackActivityUIConfig;
    private static OrderAttributeActivityUIConfig orderAttributeActivityUIConfig;
    private static HelpCenterActivityUIConfig helpCenterActivityUIConfig;
    private static HelpCenterTypeActivityUIConfig helpCenterTypeActivityUIConfig;
    /**
     * Separate from feedBackActivityUIConfig and lookFeedBackActivityUIConfig, so setting one of
     * them leaves the others null.
     */
    private static FeedBackDetailsActivityUIConfig feedBackDetailsActivityUIConfig;
    private static HelpCenterTypeChildActivityUIConfig helpCenterTypeChildActivityUIConfig;
    private static HelpCenterTypeDetailsActivityUIConfig helpCenterTypeDetailsActivityUIConfig;

    /**
     * Returns the same instance each time, so a caller that mutates it edits the shared config.
     */
    public static ChatActivityUIConfig getChatActivityUIConfig() {
        return chatActivityUIConfig;
    }

    public static FeedBackActivityUIConfig getFeedBackActivityUIConfig() {
        return feedBackActivityUIConfig;
    }

    public static FeedBackDetailsActivityUIConfig getFeedBackDetailsActivityUIConfig() {
        return feedBackDetailsActivityUIConfig;
    }

    public static HelpCenterActivityUIConfig getHelpCenterActivityUIConfig() {
        return helpCenterActivityUIConfig;
    }

    public static HelpCenterTypeActivityUIConfig getHelpCenterTypeActivityUIConfig() {
        return helpCenterTypeActivityUIConfig;
    }

    public static HelpCenterTypeChildActivityUIConfig getHelpCenterTypeChildActivityUIConfig() {
        return helpCenterTypeChildActivityUIConfig;
    }

    /**
     * Read-only access: the getter never builds or caches a bean itself.
     */
    public static HelpCenterTypeDetailsActivityUIConfig getHelpCenterTypeDetailsActivityUIConfig() {
        return helpCenterTypeDetailsActivityUIConfig;
    }

    public static LookFeedBackActivityUIConfig getLookFeedBackActivityUIConfig() {
        return lookFeedBackActivityUIConfig;
    }

    public static OrderAttributeActivityUIConfig getOrderAttributeActivityUIConfig() {
        return orderAttributeActivityUIConfig;
    }

    /**
     * Replaces any earlier bean, so the last call wins, and passing null makes
     * getChatActivityUIConfig return null again.
     */
    public static void setChatActivityUIConfig(ChatActivityUIConfig chatActivityUIConfig) {
        CYVELIXActivityUIConfig.chatActivityUIConfig = chatActivityUIConfig;
    }

    public static void setFeedBackActivityUIConfig(FeedBackActivityUIConfig feedBackActivityUIConfig) {
        CYVELIXActivityUIConfig.feedBackActivityUIConfig = feedBackActivityUIConfig;
    }

    public static void setFeedBackDetailsActivityUIConfig(FeedBackDetailsActivityUIConfig feedBackDetailsActivityUIConfig) {
        CYVELIXActivityUIConfig.feedBackDetailsActivityUIConfig = feedBackDetailsActivityUIConfig;
    }

    public static void setHelpCenterActivityUIConfig(HelpCenterActivityUIConfig helpCenterActivityUIConfig) {
        CYVELIXActivityUIConfig.helpCenterActivityUIConfig = helpCenterActivityUIConfig;
    }

    public static void setHelpCenterTypeActivityUIConfig(HelpCenterTypeActivityUIConfig helpCenterTypeActivityUIConfig) {
        CYVELIXActivityUIConfig.helpCenterTypeActivityUIConfig = helpCenterTypeActivityUIConfig;
    }

    public static void setHelpCenterTypeChildActivityUIConfig(HelpCenterTypeChildActivityUIConfig helpCenterTypeChildActivityUIConfig) {
        CYVELIXActivityUIConfig.helpCenterTypeChildActivityUIConfig = helpCenterTypeChildActivityUIConfig;
    }

    public static void setHelpCenterTypeDetailsActivityUIConfig(HelpCenterTypeDetailsActivityUIConfig helpCenterTypeDetailsActivityUIConfig) {
        CYVELIXActivityUIConfig.helpCenterTypeDetailsActivityUIConfig = helpCenterTypeDetailsActivityUIConfig;
    }

    public static void setLookFeedBackActivityUIConfig(LookFeedBackActivityUIConfig lookFeedBackActivityUIConfig) {
        CYVELIXActivityUIConfig.lookFeedBackActivityUIConfig = lookFeedBackActivityUIConfig;
    }

    /**
     * Setters may be called in any order and independently, since no setter touches another field.
     */
    public static void setOrderAttributeActivityUIConfig(OrderAttributeActivityUIConfig orderAttributeActivityUIConfig) {
        CYVELIXActivityUIConfig.orderAttributeActivityUIConfig = orderAttributeActivityUIConfig;
    }
}
