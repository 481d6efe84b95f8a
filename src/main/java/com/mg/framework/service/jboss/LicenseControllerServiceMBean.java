/*
 * MBean management interface combining the license calls with JBoss service lifecycle. It adds the
 * license manager URI as a writable attribute.
 */
package com.mg.framework.service.jboss;

import com.mg.framework.api.security.LicenseController;

import org.jboss.system.ServiceMBean;

public interface LicenseControllerServiceMBean extends LicenseController, ServiceMBean {

    String getLicenseManagerURI();

    void setLicenseManagerURI(String uri);

}
