package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

import java.net.URL;

/**
 * Shows an image.
 */
public interface Image extends Widget {

    /**
     * Shows the image in these bytes.
     */
    void setData(byte[] data);

    /**
     * Shows the image at this URL.
     */
    void setLocation(URL location);

}
