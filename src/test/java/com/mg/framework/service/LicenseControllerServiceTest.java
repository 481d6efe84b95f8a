/*
 * Tests the licence controller service as an MBean on the platform MBean server, driving its
 * lifecycle through jbossInternalLifecycle calls. Each test starts from setUp, which starts the
 * ULC application context, sets a new session as the current one and registers the service. The
 * tests then start the service either against a port where nothing listens (demo mode) or against
 * the refusing licence server stub served over JBoss Remoting. tearDown undoes all of this, and it
 * clears the servlet context that setClientHost may have set.
 */
package com.mg.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.mg.framework.api.Session;
import com.mg.framework.api.UserProfile;
import com.mg.framework.api.WorkingConnection;
import com.mg.framework.api.security.LicenseController;
import com.mg.framework.service.jboss.LicenseControllerService;
import com.mg.framework.service.stub.LicenseServerStub;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.ulc.ULCSessionImpl;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;

import org.jboss.remoting.transporter.TransporterServer;
import org.jboss.system.ServiceMBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LicenseControllerServiceTest {

    private final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    private ObjectName name;
    private TransporterServer licenseServer;
    private Session session;

    @Before
    public void setUp() throws Exception {
        ApplicationContext.start();
        session = new ULCSessionImpl(new WorkingConnection(new UserProfile("sales", "stock")));
        SessionControlImpl.getSingleton().setCurrentSession(session);
        name = new ObjectName(LicenseControllerImpl.SERVICE_NAME);
        server.registerMBean(new LicenseControllerService(), name);
    }

    @After
    public void tearDown() throws Exception {
        // The service is stopped and destroyed while it is still registered, since the lifecycle
        // calls go through its ObjectName.
        lifecycle("stop", "destroy");
        server.unregisterMBean(name);
        if (licenseServer != null) {
            licenseServer.stop();
        }
        ServletContainerContext.setCurrent(null, null, null, null, null);
        SessionControlImpl.getSingleton().setCurrentSession(null);
        ApplicationContext.terminate();
    }

    private void lifecycle(String... steps) throws Exception {
        for (String step : steps) {
            server.invoke(name, "jbossInternalLifecycle", new Object[] {step}, new String[] {String.class.getName()});
        }
    }

    private static String uri(int port) {
        return "socket://127.0.0.1:" + port;
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket closes on return, so nothing
        // listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts the refusing licence server stand-in on this machine and returns its URI. */
    private String startLicenseServer() throws Exception {
        String uri = uri(freePort());
        licenseServer = TransporterServer.createTransporterServer(uri, new LicenseServerStub(), LicenseServer.class.getName());
        return uri;
    }

    private LicenseController start(String licenseServerUri) throws Exception {
        // The URI is set before create and start because the service reads it when it starts.
        server.setAttribute(name, new Attribute("LicenseManagerURI", licenseServerUri));
        lifecycle("create", "start");
        return LicenseControllerLocator.locate();
    }

    /** Starts the service where no licence server listens: demo mode. */
    private LicenseController startDemo() throws Exception {
        return start(uri(freePort()));
    }

    private static void setClientHost(String host) {
        // Answers getRemoteHost with the given host and every other request method with null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
                HttpServletRequest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> "getRemoteHost".equals(method.getName()) ? host : null);
        ServletContainerContext.setCurrent(request, null, null, null, null);
    }

    /**
     * Any exception other than LicenseException propagates and fails the test; the message must
     * equal the localized text for the key.
     */
    private static void assertRefused(String key, Runnable call) {
        try {
            call.run();
            fail("LicenseException expected");
        } catch (LicenseException e) {
            assertEquals(Messages.getInstance().getMessage(key), e.getMessage());
        }
    }

    @Test
    public void lifecycleThroughMBeanServer() throws Exception {
        startDemo();
        assertEquals(ServiceMBean.STARTED, server.getAttribute(name, "State"));
        lifecycle("stop");
        assertEquals(ServiceMBean.STOPPED, server.getAttribute(name, "State"));
        lifecycle("start");
        assertEquals(ServiceMBean.STARTED, server.getAttribute(name, "State"));
    }

    @Test
    public void licenseManagerUriIsUsedAtNextStartAndServerRefusal() throws Exception {
        // The attribute's default, before any test sets it.
        assertEquals("socket://localhost:10312", server.getAttribute(name, "LicenseManagerURI"));
        LicenseController controller = startDemo();
        String uri = startLicenseServer();
        // Changing the URI on a running service does not switch it over, so the next call still
        // succeeds in demo mode.
        server.setAttribute(name, new Attribute("LicenseManagerURI", uri));
        assertEquals(uri, server.getAttribute(name, "LicenseManagerURI"));
        controller.occupyLicense(session);
        // After a restart the new URI points at the refusing stub, and the controller obtained
        // before the restart reports the refusal.
        lifecycle("stop", "start");
        assertRefused("TransientLicensingKey", () -> controller.occupyLicense(session));
    }

    @Test
    public void locateReturnsTheSameWorkingProxy() throws Exception {
        LicenseController controller = startDemo();
        assertNotNull(controller);
        // The locator hands back the same proxy instance each time.
        assertSame(controller, LicenseControllerLocator.locate());
        controller.occupyLicense(session);
    }

    @Test
    public void occupyLicenseInDemoModeRefusesRemoteClient() throws Exception {
        LicenseController controller = startDemo();
        setClientHost("remote-client.invalid");
        // A client host other than this machine is refused in demo mode.
        assertRefused("LocalLicenseWarning", () -> controller.occupyLicense(session));
    }

    @Test
    public void occupyLicenseTakesNothingForNonInteractiveSession() throws Exception {
        LicenseController controller = start(startLicenseServer());
        AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        // The call runs on a new thread, not the one setUp set the current session on, so the
        // refusing stub must not be asked and no exception may occur.
        Thread other = new Thread(() -> {
            try {
                setClientHost("remote-client.invalid");
                controller.occupyLicense(session);
            } catch (Throwable e) {
                // An exception on the other thread would not fail the test by itself, so it is
                // kept and checked after join.
                error.set(e);
            }
        });
        other.start();
        other.join();
        assertNull(error.get());
    }

    @Test
    public void freeLicenseOfUnlicensedSessionLeavesServerAlone() throws Exception {
        LicenseController controller = start(startLicenseServer());
        assertRefused("TransientLicensingKey", () -> controller.occupyLicense(session));
        // The session never got a licence, so freeing it must not throw.
        controller.freeLicense(session);
    }

    @Test
    public void doAsLicensedInDemoModeSkipsTheAction() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // In demo mode doAsLicensed returns null without running the action.
        assertNull(startDemo().doAsLicensed(() -> {
            ran.set(true);
            return "done";
        }));
        assertFalse(ran.get());
    }
}
