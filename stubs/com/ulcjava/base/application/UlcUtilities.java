// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * Helpers about the running application.
 */
public final class UlcUtilities {

    private UlcUtilities() {
    }

    /**
     * True on the thread that runs the application (see {@link ApplicationContext#start()}).
     */
    public static boolean isUlcThread() {
        return Thread.currentThread() == ApplicationContext.getApplicationThread();
    }
}
