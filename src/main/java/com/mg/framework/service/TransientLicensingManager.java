package com.mg.framework.service;

/**
 * The licence server cannot be reached.
 */
public class TransientLicensingManager extends LicenseException {

    public TransientLicensingManager(String message) {
        super(message);
    }
}
