// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event;

import java.util.EventListener;

/**
 * Hears actions such as clicks.
 */
public interface IActionListener extends EventListener {

    void actionPerformed(ActionEvent event);
}
