/*
 * Two build environments the app can run in: test (DEBUG) and production (ONLINE).
 */
package com.cynemex.application;

public enum  AppEnvEnum {
    DEBUG,        /**测试环境*/
    ONLINE;      /**正式环境*/
}
