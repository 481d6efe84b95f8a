// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.container.servlet.application;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet objects of the request the current thread serves, as the host's part set them
 * through {@link #setCurrent}.
 */
public final class ServletContainerContext {

    private static final ThreadLocal<Current> CURRENT = new ThreadLocal<Current>();

    private ServletContainerContext() {
    }

    /**
     * Sets the servlet objects of the request the current thread serves; all nulls clear them.
     */
    public static void setCurrent(HttpServletRequest request, HttpServletResponse response,
            HttpSession session, ServletConfig config, ServletContext context) {
        CURRENT.set(new Current(request, response, session, config, context));
    }

    public static HttpServletRequest getRequest() {
        Current current = CURRENT.get();
        return current == null ? null : current.request();
    }

    public static HttpServletResponse getResponse() {
        Current current = CURRENT.get();
        return current == null ? null : current.response();
    }

    public static HttpSession getHttpSession() {
        Current current = CURRENT.get();
        return current == null ? null : current.session();
    }

    public static ServletConfig getServletConfig() {
        Current current = CURRENT.get();
        return current == null ? null : current.config();
    }

    public static ServletContext getServletContext() {
        Current current = CURRENT.get();
        return current == null ? null : current.context();
    }

    private record Current(HttpServletRequest request, HttpServletResponse response, HttpSession session,
            ServletConfig config, ServletContext context) {
    }
}
