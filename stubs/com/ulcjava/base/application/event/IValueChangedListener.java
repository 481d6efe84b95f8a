// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears value changes.
 */
public interface IValueChangedListener extends EventListener {

    void valueChanged(ValueChangedEvent event);
}
