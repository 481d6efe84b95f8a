package com.mg.framework.api.metadata.ui;

import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ConversionRoutine;
import com.mg.framework.api.ui.SearchHelp;

/**
 * What the caller knows about a field: its type, limits, texts and helpers. Field editors shape
 * themselves after it.
 */
public interface FieldMetadata {

    Class<?> getJavaType();

    BuiltInType getBuiltInType();

    /**
     * Null when the value needs no conversion.
     */
    ConversionRoutine getConversionRoutine();

    boolean isReadOnly();

    String getShortLabel();

    /**
     * Texts of an enum field's constants, in ordinal order.
     */
    String[] getEnumConstantsText();

    Number getMaxValue();

    Number getMinValue();

    int getNumberOfDecimalPlaces();

    boolean isInteger();

    /**
     * Maximum text length, 0 when unlimited.
     */
    int getLength();

    boolean isLowercase();

    SearchHelp getSearchHelp();

    /**
     * Properties of an entity shown as the field's text.
     */
    String[] getEntityPropertyText();

    /**
     * Format of the entity text, with one %s per property.
     */
    String getEntityPropertyFormatText();

}
