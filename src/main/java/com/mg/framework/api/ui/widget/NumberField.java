package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a decimal number.
 */
public interface NumberField extends FieldEditor {
}
