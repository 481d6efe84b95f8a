// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.datatype;

import java.io.Serializable;

/**
 * Common type of the data types a text field or a cell renderer can carry.
 */
public interface IDataType extends Serializable {
}
