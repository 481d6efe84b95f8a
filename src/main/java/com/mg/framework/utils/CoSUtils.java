package com.mg.framework.utils;

/**
 * Settings of the client-server communication, read from system properties.
 */
public final class CoSUtils {

    /**
     * System property holding the admin-message polling interval in milliseconds.
     */
    public static final String POLLING_INTERVAL_PROPERTY = "com.mg.framework.pollingInterval";

    private CoSUtils() {
    }

    /**
     * The polling interval in milliseconds; 0 (also when unset or not a number) means no polling.
     */
    public static int getPollingInterval() {
        return Integer.getInteger(POLLING_INTERVAL_PROPERTY, 0);
    }

}
