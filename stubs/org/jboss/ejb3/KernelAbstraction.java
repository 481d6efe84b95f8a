// Plain stand-in for the JBoss EJB3 kernel abstraction (not available here): reads MBean attributes only.
package org.jboss.ejb3;

import javax.management.ObjectName;

public interface KernelAbstraction {

    Object getAttribute(ObjectName name, String attribute) throws Exception;
}
