package com.mg.framework.api.ui;

import com.mg.framework.api.metadata.ui.FieldMetadata;

/**
 * A widget that shows and edits the value of one field of the controller.
 */
public interface FieldEditor extends Widget {

    void setEditorValue(Object value);

    Object getEditorValue();

    void setFieldMetadata(FieldMetadata metadata);

}
