package com.mg.framework.api.metadata;

/**
 * Built-in data types of fields that the editors and renderers format in their own way.
 */
public enum BuiltInType {
    SMALLINTEGER,
    INTEGER,
    BIGINTEGER,
    FLOAT,
    DOUBLE,
    NUMBER,
    MONETARY_AMOUNT,
    QUANTITY
}
