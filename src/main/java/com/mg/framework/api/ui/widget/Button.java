/*
 * A push button widget whose label text can be set and read.
 */
package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A push button.
 */
public interface Button extends Widget {

    void setText(String text);

    String getText();

}
