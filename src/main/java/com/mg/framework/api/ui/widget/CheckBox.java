package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a Boolean field shown as a check box.
 */
public interface CheckBox extends FieldEditor {
}
