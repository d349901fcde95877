// Stand-in for GrowingIO's AgentHub (com.growingio.android.sdk.collection): holds the context given at start.
package com.growingio.android.sdk.collection;

import android.content.Context;

public class AgentHub {

    private static final AgentHub instance = new AgentHub();

    Context context;

    public static AgentHub getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
