package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Container;

/**
 * A bar of buttons and other small widgets.
 */
public interface ToolBar extends Container {
}
