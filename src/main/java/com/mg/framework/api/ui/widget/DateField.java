package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a date field.
 */
public interface DateField extends FieldEditor {
}
