/*
 * Initializes the imported SDK with this application as soon as it is created.
 */
package com.miteto.meteor;

import android.app.Application;

import com.vendor.sdk.Initializer;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Initializer.init(this);
    }
}
