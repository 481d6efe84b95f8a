package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.ControllableWidget;

/**
 * A table with the popup actions to maintain its rows (add, edit, erase, view, clone...).
 */
public interface MaintenanceTable extends Table, ControllableWidget {
}
