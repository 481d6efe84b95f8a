package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Container;

/**
 * The standard form layout: rows of label and field pairs, in optional field groups.
 */
public interface DefaultMaintenancePane extends Container {
}
