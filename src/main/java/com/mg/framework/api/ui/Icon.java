package com.mg.framework.api.ui;

import java.net.URL;

/**
 * An image given by one of a class path resource name, its bytes or a URL. The first one that is
 * not null is used, in that order.
 */
public interface Icon {

    String getResourceName();

    byte[] getBody();

    URL getLocation();

}
