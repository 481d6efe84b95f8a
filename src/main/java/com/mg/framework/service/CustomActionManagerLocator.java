package com.mg.framework.service;

/**
 * Gives the custom action manager that the host has set.
 */
public final class CustomActionManagerLocator {

    private static volatile CustomActionManager manager;

    private CustomActionManagerLocator() {
    }

    public static CustomActionManager locate() {
        return manager;
    }

    public static void setManager(CustomActionManager customActionManager) {
        manager = customActionManager;
    }
}
