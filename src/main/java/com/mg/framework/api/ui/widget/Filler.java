package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * An invisible spacer of a layout.
 */
public interface Filler extends Widget {
}
