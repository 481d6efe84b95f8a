/*
 * Edits an enum-typed field either as a combo box or as a group of radio buttons in a box pane,
 * using each enum constant's ordinal as the item or button index. The editor kind comes from the
 * constructor or the XML factory. When neither sets it, the metadata decides: more than three
 * constants give a combo box, and three or fewer give radio buttons. Setting field metadata fills
 * the combo items or builds the buttons from the constants' texts, so radio-button values can be
 * set or read only after that.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.EnumField;
import com.mg.framework.utils.DataUtils;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButtonGroup;
import com.ulcjava.base.application.ULCComboBox;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCRadioButton;

import org.dom4j.Element;

public class EnumFieldImpl extends AbstractFieldEditor<ULCComponent> implements EnumField{

	private EnumFieldType type;
	private ULCRadioButton [] buttons = null;
	private ULCButtonGroup group = null;
	private boolean vertical = false;

	public EnumFieldImpl(boolean vertical, EnumFieldType type) {
		super();
		this.type = type;
		this.vertical = vertical;
		createDelegate();
	}

	/**
	 * Reads the vertical flag, which defaults to false, and editorType. A missing editorType, or
	 * any value other than comboBox or radioButton, leaves the type null so that
	 * doSetFieldMetadata picks it later.
	 */
	public static EnumFieldImpl getInstance(Element element){
		boolean vertical = element.attributeValue("vertical","false").equals("true");
		String typeStr = element.attributeValue("editorType");
		EnumFieldType type = null;
		if(typeStr != null){
			if(typeStr.equals("comboBox")){
				type = EnumField.EnumFieldType.COMBOBOX;
			}else if(typeStr.equals("radioButton")){
				type = EnumField.EnumFieldType.RADIOBUTTON;
			}
		}
		return new EnumFieldImpl(vertical,type);
	}

	/**
	 * Builds the delegate for the chosen type, and builds nothing when the type is null;
	 * doSetFieldMetadata calls this again once it has picked a type. Every button made later joins
	 * the one group, so only one stays selected.
	 */
	private void createDelegate(){
		if(type != null){
			switch (type) {
			case COMBOBOX:
				delegate = new ULCComboBox();
				break;
			case RADIOBUTTON:
				delegate = new ULCBoxPane(vertical);
				group = new ULCButtonGroup();
				break;
			}
		}
	}

	@Override
	protected void doSetEditorValue(Object value) {
		if(!(value instanceof Enum)){
			return;
		}
		switch (type) {
		case COMBOBOX:
			((ULCComboBox)delegate).setSelectedIndex(((Enum<?>)value).ordinal());
			break;
		case RADIOBUTTON:
			if(buttons == null){
				throw new IllegalStateException("Editor is not initialize");
			}
			int ordinal = ((Enum<?>)value).ordinal();
			// Ordinals past the last built button have no button to select: with 4 buttons
			// (indexes 0 to 3), ordinal 4 throws.
			if(ordinal >= buttons.length){
				throw new IllegalArgumentException();
			}
			buttons[ordinal].setSelected(true);
			break;

		}
	}

	@Override
	protected Object doGetEditorValue() {
		switch (type) {
		case COMBOBOX:
			// The selected combo index is taken as the ordinal and turned back into a constant of
			// the field's Java type.
			return DataUtils.convertOrdinalToEnum(getFieldMetadata().getJavaType().asSubclass(Enum.class), ((ULCComboBox)delegate).getSelectedIndex());
		case RADIOBUTTON:
			if(buttons == null){
				throw new IllegalStateException("Editor is not initialize");
			}
			// Returns the constant for the first selected button; when none is selected it falls
			// through to null.
			for(int i=0;i<buttons.length;i++){
				if(buttons[i].isSelected()){
					return DataUtils.convertOrdinalToEnum(getFieldMetadata().getJavaType().asSubclass(Enum.class), i);
				}
			}
			break;
		}
		return null;
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		if(type == null){
			// Example: five constants give a combo box, while three give radio buttons.
			type = metadata.getEnumConstantsText().length > 3 ? EnumFieldType.COMBOBOX : EnumFieldType.RADIOBUTTON;
			createDelegate();
		}
		switch (type) {
		case COMBOBOX:
			((ULCComboBox)delegate).removeAllItems();
			for(String itemText:metadata.getEnumConstantsText()){
				((ULCComboBox)delegate).addItem(itemText);
			}
			break;
		case RADIOBUTTON:
			ULCRadioButton button = null;
			((ULCBoxPane)delegate).removeAll();
			int len = metadata.getEnumConstantsText().length;
			buttons = new ULCRadioButton[len];
			for(int i=0;i<len;i++){
				button = new ULCRadioButton(metadata.getEnumConstantsText()[i]);
				button.setGroup(group);
				((ULCBoxPane)delegate).add(button);
				buttons[i] = button;
			}
			break;
		}
	}
}
