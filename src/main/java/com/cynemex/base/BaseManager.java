/*
 * Observable base whose static app field is set by init by casting the Application, so anything
 * other than a GlobalApp throws ClassCastException.
 */
package com.cynemex.base;

import android.app.Application;

import java.util.Observable;

public class BaseManager extends Observable {
    public static GlobalApp app;
    public static void init(Application application){
        app= (GlobalApp) application;
    }
}
