package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a reference to an entity, chosen through a search help.
 */
public interface EntityField extends FieldEditor {
}
