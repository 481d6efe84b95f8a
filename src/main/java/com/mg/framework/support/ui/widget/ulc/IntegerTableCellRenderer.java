package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

/**
 * Renders whole numbers in table cells. It uses the same locale data type and alignment as
 * IntegerTableCellEditor, so shown and edited values match.
 */
public class IntegerTableCellRenderer extends DefaultTableCellRenderer {

	public IntegerTableCellRenderer(){
		super();
		ULCNumberDataType effortColumnValidator = new ULCNumberDataType(ServerUtils.getUserLocale());
		effortColumnValidator.setFormattingPolicy(1);
		effortColumnValidator.setInteger(true);
		setDataType(effortColumnValidator);
		setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties.getNumberTableCellHorizontalAlignment()));
	}

}
