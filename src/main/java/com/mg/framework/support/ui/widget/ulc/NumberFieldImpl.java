/*
 * Number text field that adapts its format and its result type to field metadata.
 * doSetFieldMetadata builds a locale-aware ULC number data type, with a fixed-decimals pattern
 * when the metadata asks for decimal places. doGetEditorValue turns the editor's Double into the
 * metadata's built-in type. Without metadata, the editor uses default locale formatting and
 * returns the raw value.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.NumberField;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;

/**
 * Implementation of <code>NumberField</code> interface on ULC platform.
 * 
 * @see NumberField
 * 
 */
public class NumberFieldImpl extends AbstractFieldEditor<ULCTextField> implements NumberField {

    public NumberFieldImpl() {
        super();
        delegate = new ULCTextField();
        ULCNumberDataType ndt = new ULCNumberDataType(ServerUtils
                .getUserLocale());
        ndt.setFormattingPolicy(1);
        ndt.setInteger(false);
        delegate.setDataType(ndt);
    }

    protected void doSetEditorValue(Object value) {
        delegate.setValue(value);
    }

    /**
     * Example with 2 decimal places: 3.14159 becomes BigDecimal "3.14159", then 3.14 after half-up
     * rounding. NUMBER returns that BigDecimal, DOUBLE returns 3.14 as a double, and FLOAT returns
     * it as a float. Any other type gets the unrounded value. Building the BigDecimal from the
     * Double's string keeps binary noise out of the digits.
     */
    protected Object doGetEditorValue() {
        Object value = delegate.getValue();
        if (value != null && getFieldMetadata() != null) {
            if (getFieldMetadata().getNumberOfDecimalPlaces() > 0) {
                BigDecimal result = new BigDecimal(((Double) value).toString());
                result = result.setScale(getFieldMetadata().getNumberOfDecimalPlaces(), RoundingMode.HALF_UP);
                switch (getFieldMetadata().getBuiltInType()) {
                case NUMBER:
                    return result;
                case DOUBLE:
                    return result.doubleValue();
                case FLOAT:
                    return result.floatValue();
                default:
                    return value;
                }
            } else {
                Double doubleValue = (Double) value;
                switch (getFieldMetadata().getBuiltInType()) {
                case NUMBER:
                    return new BigDecimal(doubleValue.toString());
                case DOUBLE:
                    return doubleValue;
                case FLOAT:
                    return doubleValue.floatValue();
                default:
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    protected void doSetFieldMetadata(FieldMetadata metadata) {
        ULCNumberDataType ndt = null;
        // The pattern is ",##0." followed by one zero per decimal place, for example ",##0.000"
        // for 3 places.
        if (metadata.getNumberOfDecimalPlaces() > 0) {
            StringBuilder sb = new StringBuilder(",##0.");
            char decimalPlaces[] = new char[metadata.getNumberOfDecimalPlaces()];
            Arrays.fill(decimalPlaces, '0');
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(ServerUtils.getUserLocale());
            ndt = new ULCNumberDataType(sb.append(decimalPlaces).toString(),
                    symbols);
            ndt.setMaxFractionDigits(metadata.getNumberOfDecimalPlaces());
        } else {
            ndt = new ULCNumberDataType(ServerUtils.getUserLocale());
        }

        ndt.setFormattingPolicy(1);
        // An integer field forces both minimum and maximum fraction digits to 0, even when a
        // decimals pattern was built above.
        ndt.setInteger(metadata.isInteger());
        if (ndt.isInteger()) {
            ndt.setMinFractionDigits(0);
            ndt.setMaxFractionDigits(0);
        }
        ndt.setMax(metadata.getMaxValue());
        ndt.setMin(metadata.getMinValue());
        delegate.setDataType(ndt);
        delegate.setHorizontalAlignment(ULCUtils
                .frameworkHorizontalAlignmentToUlcHorizontalAlignment(UIProperties
                        .getNumberEditorHorizontalAlignment()));
        delegate.setColumns(10);
    }
}
