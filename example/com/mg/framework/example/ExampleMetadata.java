/*
 * Holds one field's metadata for the form's editors. The Java type is fixed at construction, and
 * the other settable values come through chained setters that return this. The remaining getters
 * return fixed values, except isInteger, which is derived from the Java type.
 */
package com.mg.framework.example;

import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ConversionRoutine;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.SearchHelp;

/**
 * The caller's metadata of one field; what is not set keeps a neutral default.
 */
public class ExampleMetadata implements FieldMetadata {

    private final Class<?> javaType;

    /**
     * Null until set, as for every reference field here; numberOfDecimalPlaces stays 0 and
     * readOnly false when not set.
     */
    private BuiltInType builtInType;

    private ConversionRoutine conversionRoutine;

    private boolean readOnly;

    private String[] enumConstantsText;

    private int numberOfDecimalPlaces;

    private SearchHelp searchHelp;

    public ExampleMetadata(Class<?> javaType) {
        this.javaType = javaType;
    }

    /**
     * Returning this lets calls chain, as in new
     * ExampleMetadata(BigDecimal.class).setBuiltInType(NUMBER).setNumberOfDecimalPlaces(2).
     */
    public ExampleMetadata setBuiltInType(BuiltInType builtInType) {
        this.builtInType = builtInType;
        return this;
    }

    public ExampleMetadata setConversionRoutine(ConversionRoutine conversionRoutine) {
        this.conversionRoutine = conversionRoutine;
        return this;
    }

    public ExampleMetadata setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    /**
     * The varargs array is kept as passed, not copied; the texts go in the ordinal order of the
     * enum's constants.
     */
    public ExampleMetadata setEnumConstantsText(String... enumConstantsText) {
        this.enumConstantsText = enumConstantsText;
        return this;
    }

    public ExampleMetadata setNumberOfDecimalPlaces(int numberOfDecimalPlaces) {
        this.numberOfDecimalPlaces = numberOfDecimalPlaces;
        return this;
    }

    public ExampleMetadata setSearchHelp(SearchHelp searchHelp) {
        this.searchHelp = searchHelp;
        return this;
    }

    @Override
    public Class<?> getJavaType() {
        return javaType;
    }

    @Override
    public BuiltInType getBuiltInType() {
        return builtInType;
    }

    @Override
    public ConversionRoutine getConversionRoutine() {
        return conversionRoutine;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public String getShortLabel() {
        // No field gets a short label.
        return null;
    }

    @Override
    public String[] getEnumConstantsText() {
        return enumConstantsText;
    }

    @Override
    public Number getMaxValue() {
        return null;
    }

    @Override
    public Number getMinValue() {
        return null;
    }

    @Override
    public int getNumberOfDecimalPlaces() {
        return numberOfDecimalPlaces;
    }

    @Override
    public boolean isInteger() {
        // True only for Integer and Long, whatever the built-in type. Integer.class gives true
        // even without BuiltInType.INTEGER, as for "kind" in the example, while Short.class or
        // BigInteger.class gives false.
        return Integer.class.equals(javaType) || Long.class.equals(javaType);
    }

    @Override
    public int getLength() {
        // 0 means unlimited, so no field described here has a length limit.
        return 0;
    }

    @Override
    public boolean isLowercase() {
        // True for every field, whatever its type.
        return true;
    }

    @Override
    public SearchHelp getSearchHelp() {
        return searchHelp;
    }

    @Override
    public String[] getEntityPropertyText() {
        return null;
    }

    @Override
    public String getEntityPropertyFormatText() {
        return null;
    }

}
