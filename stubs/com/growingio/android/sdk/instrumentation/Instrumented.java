// Stand-in for GrowingIO's @Instrumented (com.growingio.android.sdk.instrumentation): marks a method its agent hooks into.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
