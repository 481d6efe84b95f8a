package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of an enum field shown as radio buttons.
 */
public interface EnumRadioButtonField extends FieldEditor {
}
