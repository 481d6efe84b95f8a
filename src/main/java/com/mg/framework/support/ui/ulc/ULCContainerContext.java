package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.ui.ContainerContext;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Each call reads from ServletContainerContext, so the results describe the request currently
 * being served.
 */
public class ULCContainerContext implements ContainerContext {

    private StringBuilder getRequestURL(HttpServletRequest req) {
        return new StringBuilder().append(req.getScheme()).append("://").append(req.getServerName()).append(":").append(req.getServerPort());
    }
    
    @Override
    public HttpSession getHttpSession() {
        return ServletContainerContext.getHttpSession();
    }

    @Override
    public ServletConfig getServletConfig() {
        return ServletContainerContext.getServletConfig();
    }

    @Override
    public ServletContext getServletContext() {
        return ServletContainerContext.getServletContext();
    }

    @Override
    public HttpServletRequest getServletRequest() {
        return ServletContainerContext.getRequest();
    }

    @Override
    public HttpServletResponse getServletResponse() {
        return ServletContainerContext.getResponse();
    }

    @Override
    public String getApplicationURL() {
        HttpServletRequest req = getServletRequest();
        
        return getRequestURL(req).append(req.getContextPath()).append("/").toString();
    }

    @Override
    public String getServerURL() {
        return getRequestURL(getServletRequest()).append("/").toString();
    }
}
