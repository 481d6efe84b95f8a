package com.mg.framework.utils;

/**
 * Static helpers for converting data between forms.
 */
public final class DataUtils {

    private DataUtils() {
    }

    public static int convertEnumToOrdinal(Enum<?> value) {
        return value.ordinal();
    }

    /**
     * The constant of the enum type with that ordinal, or null when the ordinal is out of range
     * (such as -1 for no selection).
     */
    @SuppressWarnings("rawtypes")
    public static Enum<?> convertOrdinalToEnum(Class<? extends Enum> type, int ordinal) {
        Enum[] constants = type.getEnumConstants();
        if (ordinal < 0 || ordinal >= constants.length) {
            return null;
        }
        return constants[ordinal];
    }

}
