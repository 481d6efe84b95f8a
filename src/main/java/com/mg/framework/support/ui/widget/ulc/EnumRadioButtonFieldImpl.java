/*
 * Shows an enum field as a radio-button group, with one button per enum constant text. doInit
 * creates the buttons in constant order, so a button's index equals the constant's ordinal.
 * Setting a value selects the button at its ordinal, and reading returns the constant of the first
 * selected button, or null if none is selected.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.EnumRadioButtonField;
import com.mg.framework.utils.DataUtils;

import org.dom4j.Element;

public class EnumRadioButtonFieldImpl extends AbstractRadioButtonGroup implements EnumRadioButtonField {

	@Override
	protected void doSetEditorValue(Object value) {
		if(buttons == null){
			throw new IllegalStateException("Editor is not initialize");
		}
		// Values that are not enums are ignored and leave the current selection as it is.
		if(value instanceof Enum<?>){
			int ordinal = ((Enum<?>)value).ordinal();
			if(ordinal >= buttons.length){
				throw new IllegalArgumentException();
			}
			buttons[ordinal].setSelected(true);
		}
	}

	@Override
	protected Object doGetEditorValue() {
		if(buttons == null){
			throw new IllegalStateException("Editor is not initialize");
		}
		for(int i=0;i<buttons.length;i++){
			if(buttons[i].isSelected()){
				return DataUtils.convertOrdinalToEnum(getFieldMetadata().getJavaType().asSubclass(Enum.class), i);
			}
		}
		return null;
	}

	@Override
	protected void doInit(Element element) {
		super.doInit(element);
		FieldMetadata metadata = getFieldMetadata();
		int len = metadata.getEnumConstantsText().length;
		initButtonGroup(len);
		for(int i=0;i<len;i++){
			createRadioButton(i, metadata.getEnumConstantsText()[i], null);
		}
	}
}
