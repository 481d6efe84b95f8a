/*
 * Text field for quantities. Until doSetFieldMetadata runs, the field has no number data type.
 * That method installs one with the configured quantity pattern, decimal places, limits and
 * half-up rounding. Values are read back as BigDecimal, scaled to the metadata's decimal places.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;

/**
 * Quantity field editor on ULC platform.
 * 
 */
public class QuantityFieldImpl extends AbstractFieldEditor<ULCTextField>  {

	public QuantityFieldImpl() {
		super();
		delegate = new ULCTextField();
	}

	protected void doSetEditorValue(Object value) {
		delegate.setValue(value);
	}

	@Override
	protected Object doGetEditorValue() {
		Object value = delegate.getValue();
		BigDecimal result = value == null ? null : BigDecimal.valueOf((Double)value);
		// Reads metadata without checking for null, so metadata must be set before a non-null
		// value is read. Example with 2 places: 1.005 becomes BigDecimal 1.005, then 1.01 after
		// half-up rounding. With 0 places, the valueOf scale is kept.
		if (result != null && getFieldMetadata().getNumberOfDecimalPlaces() > 0){
			result = result.setScale(getFieldMetadata().getNumberOfDecimalPlaces(), RoundingMode.HALF_UP);
		}
		return result;
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServerUtils.getUserLocale());
		ULCNumberDataType ndt = new ULCNumberDataType(getRendererPattern(metadata), symbols);
		ndt.setFormattingPolicy(1);
		ndt.setInteger(false);
		ndt.setMaxFractionDigits(metadata.getNumberOfDecimalPlaces());
		ndt.setMax(metadata.getMaxValue());
		ndt.setMin(metadata.getMinValue());
		ndt.setRoundingMode(BigDecimal.ROUND_HALF_UP);
		
		delegate.setDataType(ndt);
		delegate.setHorizontalAlignment(ULCUtils
				.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties
						.getQuantityEditorHorizontalAlignment()));
		delegate.setColumns(10);
	}
	
	/**
	 * The metadata is ignored; the pattern always comes from UIProperties.
	 */
	protected String getRendererPattern(FieldMetadata metadata){
		return UIProperties.getQuantityEditorFormat();
	}

}
