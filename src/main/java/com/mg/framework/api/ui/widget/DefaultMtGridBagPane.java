package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Container;

/**
 * The older grid form layout of label and field pairs.
 */
public interface DefaultMtGridBagPane extends Container {
}
