// Stand-in for GrowingIO's Configuration (com.growingio.android.sdk.collection): the settings App passes at start.
package com.growingio.android.sdk.collection;

public class Configuration {

    String channel;
    boolean debugMode;

    public Configuration useID() {
        return this;
    }

    /**
     * Returns itself and sets nothing here, unlike GrowingIO, where it turns fragment tracking on.
     */
    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
