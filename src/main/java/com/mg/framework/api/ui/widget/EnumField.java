package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of an enum field, shown as a combo box or as radio buttons.
 */
public interface EnumField extends FieldEditor {

    enum EnumFieldType {
        COMBOBOX,
        RADIOBUTTON
    }

}
