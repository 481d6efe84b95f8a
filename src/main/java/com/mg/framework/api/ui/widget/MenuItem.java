package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Widget;

/**
 * An item of a menu.
 */
public interface MenuItem extends Widget {
}
