package com.mg.framework.service;

/**
 * A permitted subsystem is not covered by the licence.
 */
public class ModuleLicenseSurcharge extends LicenseException {

    private final String subsystemName;

    public ModuleLicenseSurcharge(String subsystemName) {
        super(subsystemName);
        this.subsystemName = subsystemName;
    }

    public String getSubsystemName() {
        return subsystemName;
    }
}
