/*
 * Remote license manager contract reached through a TransporterClient proxy. LicenseControllerImpl
 * calls only occupyLicense, freeLicense and ping.
 */
package com.mg.framework.service;

public interface LicenseServer {

    public void occupyLicense(String[] prmNames, Object[] prmValues);

    public void freeLicense(String[] prmNames, Object[] prmValues);

    public void ping();

    public void shutdown();

    public String[] loadServersList();

    public String[][] loadSystemLicense();

    public String[] loadSubsystemList();

    public String[][] loadSubsystemLicense(String name);

    public String[][] loadSubsystemSituation(String name);

}
