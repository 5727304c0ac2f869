package com.cynemex.application;

/**
 * Tells which server environment the app talks to. The build runs against the online one.
 */
public class AppEnvHelper {

    private static final AppEnvEnum ENV = AppEnvEnum.ONLINE;

    public static boolean isOnLine() {
        return ENV == AppEnvEnum.ONLINE;
    }
}
