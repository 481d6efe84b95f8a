// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.dnd;

/**
 * Kinds of transfer data: what is dragged and where it is dropped.
 */
public enum DataFlavor {
    DRAG_FLAVOR,
    DROP_FLAVOR
}
