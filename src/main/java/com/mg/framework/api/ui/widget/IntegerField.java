package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a whole number.
 */
public interface IntegerField extends FieldEditor {
}
