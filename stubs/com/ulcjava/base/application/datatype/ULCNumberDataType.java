// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.datatype;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number data type: keeps its locale or pattern and symbols, and its formatting settings.
 */
public class ULCNumberDataType implements IDataType {

    private Locale locale;
    private String pattern;
    private DecimalFormatSymbols symbols;
    private int formattingPolicy;
    private boolean integer;
    private int minFractionDigits;
    private int maxFractionDigits;
    private Number max;
    private Number min;
    private int roundingMode;

    public ULCNumberDataType(Locale locale) {
        this.locale = locale;
    }

    public ULCNumberDataType(String pattern, DecimalFormatSymbols symbols) {
        this.pattern = pattern;
        this.symbols = symbols;
    }

    public void setFormattingPolicy(int formattingPolicy) {
        this.formattingPolicy = formattingPolicy;
    }

    public boolean isInteger() {
        return integer;
    }

    public void setInteger(boolean integer) {
        this.integer = integer;
    }

    /**
     * A number as the client gives it back: an Integer for an integer type, else a Double; none for
     * a number below min or above max, which the client refuses.
     */
    public Number toValue(Number number) {
        if ((max != null && number.doubleValue() > max.doubleValue())
                || (min != null && number.doubleValue() < min.doubleValue())) {
            return null;
        }
        return integer ? (Number) Integer.valueOf(number.intValue()) : (Number) Double.valueOf(number.doubleValue());
    }

    public void setMinFractionDigits(int minFractionDigits) {
        this.minFractionDigits = minFractionDigits;
    }

    public void setMaxFractionDigits(int maxFractionDigits) {
        this.maxFractionDigits = maxFractionDigits;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public void setRoundingMode(int roundingMode) {
        this.roundingMode = roundingMode;
    }
}
