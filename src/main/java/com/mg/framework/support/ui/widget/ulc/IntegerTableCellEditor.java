/*
 * Edits integer table cells in a text field whose number data type follows the user's locale and
 * accepts only whole numbers. Its alignment comes from the framework's setting for number table
 * cells.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.DefaultCellEditor;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

public class IntegerTableCellEditor extends DefaultCellEditor {

	public IntegerTableCellEditor(){
		super(new ULCTextField());
		ULCNumberDataType numberDataType = new ULCNumberDataType(ServerUtils.getUserLocale());
		numberDataType.setFormattingPolicy(1);
		numberDataType.setInteger(true);
		ULCTextField textField = (ULCTextField)getEditorComponent();
		textField.setDataType(numberDataType);
		textField.setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties.getNumberTableCellHorizontalAlignment()));
	}

}
