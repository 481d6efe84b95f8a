/*
 * Runs LicenseControllerImpl as a JBoss service MBean. The container's start and stop hooks go to
 * the implementation's startService and stopService, and every license call is forwarded to the
 * same single delegate.
 */
package com.mg.framework.service.jboss;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.Session;
import com.mg.framework.api.security.LicenseController;
import com.mg.framework.api.security.LicensedAction;
import com.mg.framework.service.LicenseControllerImpl;

import org.jboss.system.ServiceMBeanSupport;

public class LicenseControllerService extends ServiceMBeanSupport implements LicenseControllerServiceMBean {

    /**
     * Typed as the interface, so the lifecycle and URI methods below must cast to the
     * implementation to reach members the interface lacks.
     */
    private LicenseController delegate = new LicenseControllerImpl();

    @Override
    protected void startService() throws Exception {
        ((LicenseControllerImpl) delegate).startService();
    }

    @Override
    protected void stopService() throws Exception {
        ((LicenseControllerImpl) delegate).stopService();
    }

    @Override
    public void occupyLicense(Session session) throws ApplicationException {
        delegate.occupyLicense(session);
    }

    @Override
    public void freeLicense(Session session) throws ApplicationException {
        delegate.freeLicense(session);
    }

    @Override
    public <T> T doAsLicensed(LicensedAction<T> action) {
        return delegate.doAsLicensed(action);
    }

    @Override
    public String getLicenseManagerURI() {
        return ((LicenseControllerImpl) delegate).getLicenseManagerURI();
    }

    @Override
    public void setLicenseManagerURI(String uri) {
        ((LicenseControllerImpl) delegate).setLicenseManagerURI(uri);
    }

}
