package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.ulcjava.base.application.ULCPasswordField;
import com.ulcjava.base.application.datatype.ULCStringDataType;

import org.dom4j.Element;

/**
 * Text field whose text is hidden, for passwords. Sized like the text field; the text is kept as
 * typed, neither trimmed nor case-converted.
 */
public class SecretTextFieldImpl extends AbstractFieldEditor<ULCPasswordField> {

    public SecretTextFieldImpl() {
        delegate = new ULCPasswordField();
    }

    /**
     * At most 60 columns show, while the maximum length keeps the full length (0 sets none).
     */
    private void setLength(int length) {
        delegate.setColumns(length > 60 ? 60 : length);
        ULCStringDataType dataType = new ULCStringDataType();
        dataType.setMode(0);
        if (length > 0) {
            dataType.setMaxLength(length);
        }
        delegate.setDataType(dataType);
        isLong = delegate.getColumns() > 30;
    }

    @Override
    protected void doInit(Element element) {
        if (isUseMetadata()) {
            return;
        }
        int length = Integer.parseInt(element.attributeValue("length", "0"));
        if (length > 0) {
            setLength(length);
        }
    }

    @Override
    protected void doSetEditorValue(Object value) {
        delegate.setValue(value);
    }

    @Override
    protected Object doGetEditorValue() {
        return delegate.getValue();
    }

    @Override
    protected void doSetFieldMetadata(FieldMetadata metadata) {
        setLength(metadata.getLength());
    }
}
