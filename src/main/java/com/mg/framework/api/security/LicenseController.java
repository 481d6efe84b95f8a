package com.mg.framework.api.security;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.Session;

/**
 * Takes and releases licence seats for sessions and runs actions that need a licence.
 */
public interface LicenseController {

    void occupyLicense(Session session) throws ApplicationException;

    void freeLicense(Session session) throws ApplicationException;

    /**
     * Runs the action when licensed; otherwise returns null without running it.
     */
    <T> T doAsLicensed(LicensedAction<T> action);

}
