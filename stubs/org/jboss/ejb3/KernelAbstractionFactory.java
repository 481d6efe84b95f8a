// Plain stand-in for the JBoss EJB3 kernel abstraction (not available here): reads MBean attributes only.
package org.jboss.ejb3;

import java.lang.management.ManagementFactory;

public final class KernelAbstractionFactory {

    private KernelAbstractionFactory() {
    }

    /**
     * Reads attributes from the platform MBean server.
     */
    public static KernelAbstraction getInstance() {
        return (name, attribute) -> ManagementFactory.getPlatformMBeanServer().getAttribute(name, attribute);
    }
}
