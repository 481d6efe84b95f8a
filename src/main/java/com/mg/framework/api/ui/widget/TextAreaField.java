package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * A multi-line text editor.
 */
public interface TextAreaField extends FieldEditor {
}
