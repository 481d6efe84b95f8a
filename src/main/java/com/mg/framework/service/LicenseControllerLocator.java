/*
 * Gives a lazily made, cached proxy to the license controller MBean registered under
 * LicenseControllerImpl.SERVICE_NAME. Any failure to build the proxy is wrapped in
 * ApplicationException.
 */
package com.mg.framework.service;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.security.LicenseController;
import com.mg.framework.utils.ServerUtils;

public class LicenseControllerLocator {

    private static volatile LicenseController instance = null;

    public static LicenseController locate() throws ApplicationException {
        // Concurrent first calls may each build a proxy, and the last one written is kept.
        if (instance == null) {
            try {
                instance = (LicenseController) ServerUtils.createMBeanProxy(LicenseController.class, LicenseControllerImpl.SERVICE_NAME);
            } catch (Exception e) {
                throw new ApplicationException(e);
            }
        }
        return instance;
    }

}
