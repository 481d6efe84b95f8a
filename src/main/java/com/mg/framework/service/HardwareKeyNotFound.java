package com.mg.framework.service;

/**
 * The licence server found no hardware key.
 */
public class HardwareKeyNotFound extends LicenseException {

    public HardwareKeyNotFound(String message) {
        super(message);
    }
}
