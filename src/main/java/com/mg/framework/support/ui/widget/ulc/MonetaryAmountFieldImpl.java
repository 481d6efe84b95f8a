/*
 * Text field for money amounts: a ULC number data type formats the value with the user's locale
 * symbols and the configured monetary pattern. The value read back is a BigDecimal rounded half-up
 * to maxFractionDigits. The constructor sets up defaults, and doSetFieldMetadata replaces the data
 * type and the scale with the metadata's decimal places, limits and rounding.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.MonetaryAmountField;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;

/**
 * Implementation of <code>MonetaryAmountField</code> interface on ULC platform.
 * 
 * @see MonetaryAmountField
 * 
 */
public class MonetaryAmountFieldImpl extends AbstractFieldEditor<ULCTextField>
        implements MonetaryAmountField {
	
	/**
	 * Defaults to 4 until doSetFieldMetadata overwrites it with the metadata's number of decimal
	 * places.
	 */
	private int maxFractionDigits = 4;
	
	public MonetaryAmountFieldImpl() {
		super();
		delegate = new ULCTextField();
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServerUtils
		        .getUserLocale());
		ULCNumberDataType ndt = new ULCNumberDataType(
		        getRendererPattern(null), symbols);
		ndt.setFormattingPolicy(1);
		ndt.setInteger(false);
		ndt.setMaxFractionDigits(maxFractionDigits);
		delegate.setDataType(ndt);
		delegate.setHorizontalAlignment(ULCUtils
		        .frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties
		                .getMonetaryAmountEditorHorizontalAlignment()));
		delegate.setColumns(10);
	}

	protected void doSetEditorValue(Object value) {
		delegate.setValue(value);
	}

	@Override
	protected Object doGetEditorValue() {
		Object value = delegate.getValue();
		// The editor value is read as a Double. BigDecimal.valueOf goes through the Double's
		// decimal string, so 12.5 becomes 12.5 rather than its exact binary expansion. With 4
		// digits, setScale then gives 12.5000.
		BigDecimal result = value == null ? null : BigDecimal.valueOf((Double)value);
		// When the digit count is 0 or less, the scale from valueOf is kept unchanged.
		if (result != null && maxFractionDigits > 0){
			result = result.setScale(maxFractionDigits, RoundingMode.HALF_UP);
		}
		return result;
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServerUtils.getUserLocale());
		ULCNumberDataType ndt = new ULCNumberDataType(getRendererPattern(metadata), symbols);
		ndt.setFormattingPolicy(1);
		ndt.setInteger(false);
		// Stored in the field as well, so doGetEditorValue rounds to the same number of places
		// that the editor allows.
		maxFractionDigits = metadata.getNumberOfDecimalPlaces();
		ndt.setMaxFractionDigits(maxFractionDigits);
		ndt.setMax(metadata.getMaxValue());
		ndt.setMin(metadata.getMinValue());
		ndt.setRoundingMode(BigDecimal.ROUND_HALF_UP);
		
		delegate.setDataType(ndt);
		delegate.setHorizontalAlignment(ULCUtils
				.frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties
						.getMonetaryAmountEditorHorizontalAlignment()));
		delegate.setColumns(10);
	}
	
	/**
	 * The metadata is ignored here; the pattern always comes from UIProperties.
	 */
	protected String getRendererPattern(FieldMetadata metadata){
		return UIProperties.getMonetaryAmountEditorFormat();
	}

}
