// Stand-in for GrowingIO's analytics entry (com.growingio.android.sdk.collection.GrowingIO): start keeps the app context; nothing is sent.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        AgentHub.getInstance().context = application;
        return new GrowingIO();
    }
}
