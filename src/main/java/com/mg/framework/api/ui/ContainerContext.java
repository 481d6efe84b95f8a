package com.mg.framework.api.ui;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet container the application runs in, as seen from the current request.
 */
public interface ContainerContext {

    HttpSession getHttpSession();

    ServletConfig getServletConfig();

    ServletContext getServletContext();

    HttpServletRequest getServletRequest();

    HttpServletResponse getServletResponse();

    /**
     * "scheme://server:port/context/".
     */
    String getApplicationURL();

    /**
     * "scheme://server:port/".
     */
    String getServerURL();

}
