/*
 * Combo box for an enum field: items are the constant texts from the field metadata, and the
 * selected index is converted to and from the enum ordinal. Metadata must be set first, since it
 * fills the items and supplies the enum type.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.EnumComboBoxField;
import com.mg.framework.utils.DataUtils;

public class EnumComboBoxFieldImpl extends AbstractComboBox implements EnumComboBoxField {

	@Override
	protected void doSetEditorValue(Object value) {
		// The action listener is detached so setting the value from code does not fire it; finally
		// reattaches it even if the conversion throws.
		if (actionListener != null) {
			delegate.removeActionListener(actionListener);
		}
		try {
			// Null or a non-enum value selects index -1, which clears the selection.
			int index = -1;
			if (value instanceof Enum) {
				index = DataUtils.convertEnumToOrdinal((Enum<?>) value);
			}
			delegate.setSelectedIndex(index);
		} finally {
			if (actionListener != null) {
				delegate.addActionListener(actionListener);
			}
		}

	}

	@Override
	protected Object doGetEditorValue() {
		// The selected index is mapped back to a constant of the metadata's Java type.
		return DataUtils.convertOrdinalToEnum(getFieldMetadata().getJavaType().asSubclass(Enum.class), delegate
				.getSelectedIndex());
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		// Rebuilds the items from scratch and leaves nothing selected.
		delegate.removeAllItems();
		for (String itemText : metadata.getEnumConstantsText()) {
			delegate.addItem(itemText);
		}
		delegate.setSelectedIndex(-1);
	}
}
