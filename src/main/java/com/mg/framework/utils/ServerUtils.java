package com.mg.framework.utils;

import com.mg.framework.api.Logger;
import com.mg.framework.api.Session;
import com.mg.framework.service.SessionControlImpl;

import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;

import javax.management.JMX;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.TransactionManager;

/**
 * Static helpers for the server side: logs, the current session, class and resource loading,
 * MBean proxies and the transaction manager.
 */
public final class ServerUtils {

    /**
     * JNDI name the transaction manager is bound under.
     */
    private static final String TRANSACTION_MANAGER_NAME = "java:/TransactionManager";

    /**
     * A Logger writing to java.util.logging: debug is FINE, info INFO, warn WARNING and error
     * SEVERE. It keeps only the name, so it can be serialized with the objects that hold it.
     */
    private static class JdkLogger implements Logger, Serializable {

        private final String name;

        JdkLogger(String name) {
            this.name = name;
        }

        /**
         * The record names this logger as its source, not the wrapper.
         */
        private void log(Level level, String message, Throwable t) {
            java.util.logging.Logger.getLogger(name).logp(level, name, null, message, t);
        }

        @Override
        public boolean isDebugEnabled() {
            return java.util.logging.Logger.getLogger(name).isLoggable(Level.FINE);
        }

        @Override
        public void debug(String message) {
            log(Level.FINE, message, null);
        }

        @Override
        public void debug(String message, Throwable t) {
            log(Level.FINE, message, t);
        }

        @Override
        public void info(String message) {
            log(Level.INFO, message, null);
        }

        @Override
        public void warn(String message, Throwable t) {
            log(Level.WARNING, message, t);
        }

        @Override
        public void error(String message) {
            log(Level.SEVERE, message, null);
        }

        @Override
        public void error(Throwable t) {
            log(Level.SEVERE, String.valueOf(t), t);
        }

        @Override
        public void error(String message, Throwable t) {
            log(Level.SEVERE, message, t);
        }
    }

    private ServerUtils() {
    }

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        return new JdkLogger(name);
    }

    /**
     * The session bound to the current thread, or null.
     */
    public static Session getCurrentSession() {
        return SessionControlImpl.getSingleton().getCurrentSession();
    }

    /**
     * The current user's locale. Sessions carry no locale of their own, so this is the server's
     * default locale.
     */
    public static Locale getUserLocale() {
        return Locale.getDefault();
    }

    /**
     * The thread's context class loader, or this class's loader when the thread has none.
     */
    private static ClassLoader getClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ServerUtils.class.getClassLoader();
    }

    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, getClassLoader());
    }

    /**
     * The URL of a class path resource, or null when there is none.
     */
    public static URL loadResource(String name) {
        return getClassLoader().getResource(name);
    }

    /**
     * A proxy of the MBean registered under the name on the platform MBean server; each call on it
     * is a call on the MBean.
     */
    public static <T> T createMBeanProxy(Class<T> mbeanInterface, String objectName) throws MalformedObjectNameException {
        return JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(), new ObjectName(objectName), mbeanInterface);
    }

    /**
     * Looks the transaction manager up in JNDI under "java:/TransactionManager".
     */
    public static TransactionManager getTransactionManager() throws NamingException {
        return (TransactionManager) new InitialContext().lookup(TRANSACTION_MANAGER_NAME);
    }

}
