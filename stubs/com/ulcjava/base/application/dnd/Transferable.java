// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.dnd;

/**
 * Data moved by drag and drop, by flavor.
 */
public interface Transferable {

    Object getTransferData(DataFlavor flavor);
}
