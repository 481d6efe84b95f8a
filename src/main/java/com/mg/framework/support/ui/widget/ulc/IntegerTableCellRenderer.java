/*
 * Renders integer table cells with the same locale-based integer data type and alignment setting
 * as IntegerTableCellEditor, so shown values and edited values are formatted alike.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

public class IntegerTableCellRenderer extends DefaultTableCellRenderer {

	public IntegerTableCellRenderer(){
		super();
		ULCNumberDataType numberDataType = new ULCNumberDataType(ServerUtils.getUserLocale());
		numberDataType.setFormattingPolicy(1);
		numberDataType.setInteger(true);
		setDataType(numberDataType);
		setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties.getNumberTableCellHorizontalAlignment()));
	}

}
