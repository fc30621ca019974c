package com.telleria.activity.mycenter;

import com.telleria.bean.User;
import com.telleria.common.AppConfig;

import org.robolectric.RuntimeEnvironment;

import testsupport.AppHost;

/**
 * Each test starts as the app does after GuideActivity (AppConfig.appContext set), logged out, with
 * fresh singletons for the observers the user screens register with: earlier tests' activities are
 * never destroyed, so their observers would otherwise stay registered.
 */
public final class Fresh {

    private static final String[] SINGLETONS = {"bean.User", "bean.MsgObserver", "bean.WeiFenObserver", "bean.AddressManager",
            "bean.StoreOrderManager", "bean.wallet.WalletHome", "common.UpdateManager"};

    private Fresh() {
    }

    public static void start() throws Exception {
        AppHost.startServers();
        AppConfig.appContext = RuntimeEnvironment.getApplication();
        for (String name : SINGLETONS) {
            AppHost.resetSingletons(Class.forName("com.telleria." + name));
        }
        User.newItence().logout();
    }

    /** Logs a seed user in (password 123456) as the splash's auto-login does. */
    public static void login(String phone) throws Exception {
        AppHost.login(phone, "123456");
    }

    /** A new user registered through User, as the login screen does, and logged in. */
    public static String newUser(String inviteCode) throws Exception {
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        User.newItence().getRegisterCode(phone);
        User.newItence().register(phone, "abc123", AppHost.smsCode(phone), inviteCode);
        if (!AppHost.waitFor(() -> User.isLogin() && phone.equals(User.newItence().getMobile()))) {
            throw new AssertionError("registration failed for " + phone);
        }
        return phone;
    }
}
