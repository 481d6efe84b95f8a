package com.mg.framework.api.security;

/**
 * An action that runs only when the installation is licensed.
 */
public interface LicensedAction<T> {

    T run();

}
