// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event.serializable;

import com.ulcjava.base.application.event.TableModelEvent;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Listener for table model changes.
 */
public interface ITableModelListener extends EventListener, Serializable {

    void tableChanged(TableModelEvent event);
}
