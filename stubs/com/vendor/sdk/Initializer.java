/*
 * Stand-in for an outside vendor SDK that no package registry serves. The real SDK starts its
 * services when the application is created; this one only records that it was started.
 */
package com.vendor.sdk;

import android.app.Application;

public class Initializer {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
