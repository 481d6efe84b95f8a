// Plain stand-in for the licence server (not available here): serves LicenseServer over jboss-remoting
// and refuses every seat.
package com.mg.framework.service.stub;

import com.mg.framework.service.HardwareKeyNotFound;
import com.mg.framework.service.LicenseServer;

import org.jboss.remoting.transporter.TransporterServer;

/**
 * Start: LicenseServerStub [locatorURI], default "socket://localhost:10312". ping answers; occupy,
 * free and shutdown throw HardwareKeyNotFound; the load calls return empty arrays.
 */
public class LicenseServerStub implements LicenseServer {

    public static final String DEFAULT_URI = "socket://localhost:10312";

    public static void main(String[] args) throws Exception {
        String uri = args.length > 0 ? args[0] : DEFAULT_URI;
        TransporterServer server = TransporterServer.createTransporterServer(uri, new LicenseServerStub(),
                LicenseServer.class.getName());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Licence server stand-in listening on " + uri);
        Thread.currentThread().join();
    }

    private static HardwareKeyNotFound refusal() {
        return new HardwareKeyNotFound("No hardware key on the licence server stand-in");
    }

    @Override
    public void occupyLicense(String[] prmNames, Object[] prmValues) {
        throw refusal();
    }

    @Override
    public void freeLicense(String[] prmNames, Object[] prmValues) {
        throw refusal();
    }

    @Override
    public void ping() {
    }

    @Override
    public void shutdown() {
        throw refusal();
    }

    @Override
    public String[] loadServersList() {
        return new String[0];
    }

    @Override
    public String[][] loadSystemLicense() {
        return new String[0][];
    }

    @Override
    public String[] loadSubsystemList() {
        return new String[0];
    }

    @Override
    public String[][] loadSubsystemLicense(String name) {
        return new String[0][];
    }

    @Override
    public String[][] loadSubsystemSituation(String name) {
        return new String[0][];
    }
}
