package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a field holding a time of day.
 */
public interface TimeField extends FieldEditor {
}
