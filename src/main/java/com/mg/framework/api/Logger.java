/*
 * Declares the logging calls the framework makes: a debug-level check, debug, info, warn, and
 * error with a message, a throwable or both.
 */
package com.mg.framework.api;

/**
 * Log of one class or named area.
 */
public interface Logger {

    boolean isDebugEnabled();

    void debug(String message);

    void debug(String message, Throwable t);

    void info(String message);

    void warn(String message, Throwable t);

    void error(String message);

    void error(Throwable t);

    void error(String message, Throwable t);

}
