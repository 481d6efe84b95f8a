package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.IntegerField;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

/**
 * Text field for whole numbers, formatted in the user's locale.
 */
public class IntegerFieldImpl extends AbstractFieldEditor<ULCTextField> implements IntegerField{

	public IntegerFieldImpl() {
		super();
		delegate = new ULCTextField(); 
		ULCNumberDataType ndt = new ULCNumberDataType(ServerUtils.getUserLocale());
		ndt.setFormattingPolicy( 1 );
		ndt.setInteger(true);
		// Zero minimum and maximum fraction digits keep decimals from being shown.
		ndt.setMinFractionDigits(0);
		ndt.setMaxFractionDigits(0);
		delegate.setDataType(ndt);
		delegate.setHorizontalAlignment(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties.getNumberEditorHorizontalAlignment()));
	}

	@Override
	protected void doSetEditorValue(Object value) {
		delegate.setValue(value);
	}

	@Override
	protected Object doGetEditorValue() {
		// The data type yields Integer values, which are converted to the field's built-in type.
		// BIGINTEGER gives a Long and SMALLINTEGER a Short. The data type keeps a SMALLINTEGER value
		// within the Short range, so shortValue loses nothing.
		Object value = delegate.getValue();
		if(value != null && getFieldMetadata() != null){
			switch (getFieldMetadata().getBuiltInType()) {
			case BIGINTEGER:
				value = new Long(((Integer)value).longValue());
				break;
			case SMALLINTEGER:
				value = new Short(((Integer)value).shortValue());
				break;
			}
		}
		return value;
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		ULCNumberDataType ndt = (ULCNumberDataType)delegate.getDataType();
		// Limits come from the metadata and are applied through the field's data type. A SMALLINTEGER
		// without them is limited to the Short range.
		boolean small = metadata.getBuiltInType() == BuiltInType.SMALLINTEGER;
		ndt.setMax(small && metadata.getMaxValue() == null ? Short.valueOf(Short.MAX_VALUE) : metadata.getMaxValue());
		ndt.setMin(small && metadata.getMinValue() == null ? Short.valueOf(Short.MIN_VALUE) : metadata.getMinValue());
	}
}
