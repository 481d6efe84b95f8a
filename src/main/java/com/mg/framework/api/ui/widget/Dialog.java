package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A modal window of a form.
 */
public interface Dialog extends Widget {

    void setTitle(String title);

    void add(Widget widget);

    void setSize(int width, int height);

    /**
     * Sizes the window to its content when it is shown.
     */
    void pack();

    void show();

    void close();

    Button getDefaultButton();

    void setDefaultButton(Button button);

}
