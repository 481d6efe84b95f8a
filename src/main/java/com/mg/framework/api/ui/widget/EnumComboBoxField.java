package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of an enum field shown as a combo box.
 */
public interface EnumComboBoxField extends FieldEditor {
}
