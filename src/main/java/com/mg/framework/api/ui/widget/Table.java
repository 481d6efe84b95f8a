package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * A widget showing rows and columns of a controller's table model.
 */
public interface Table extends Widget {
}
