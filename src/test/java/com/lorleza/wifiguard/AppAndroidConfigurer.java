/*
 * Robolectric builds this configurer through injection and calls configure when it sets up
 * instrumentation; the constructor only passes ShadowProviders on to the base.
 */
package com.lorleza.wifiguard;

import javax.inject.Inject;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric plugin (META-INF/services). android-all carries stub classes of org.apache.http that
 * would shadow httpclient's: the sandbox leaves that package to the parent class loader. So it does
 * with the server stand-in, so that every sandbox of a run talks to the same one.
 */
public class AppAndroidConfigurer extends AndroidConfigurer {
    @Inject
    public AppAndroidConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        // The base setup runs first and the two prefixes are added on top of it; each ends in a
        // dot, so it covers the package and its subpackages.
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
        builder.doNotAcquirePackage("server.");
    }
}
