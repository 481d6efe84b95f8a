package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A text naming another widget.
 */
public interface Label extends Widget {

    void setText(String text);

    void setLabelFor(Widget widget);

}
