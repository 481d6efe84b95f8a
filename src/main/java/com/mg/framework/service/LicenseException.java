package com.mg.framework.service;

import com.mg.framework.api.ApplicationException;

/**
 * A licence refusal or warning; its message is shown to the user or compared with the server's
 * answers.
 */
public class LicenseException extends ApplicationException {

    public LicenseException(String message) {
        super(message);
    }
}
