/*
 * Application subclass whose onCreate only runs the base Application setup.
 */
package com.rennolia.streetfighter2.huawei;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
