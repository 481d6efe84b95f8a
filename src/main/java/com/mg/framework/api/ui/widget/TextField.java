package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * A one-line text editor.
 */
public interface TextField extends FieldEditor {
}
