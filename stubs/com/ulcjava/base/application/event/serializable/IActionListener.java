// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.event.serializable;

import java.io.Serializable;

/**
 * A serializable {@link com.ulcjava.base.application.event.IActionListener}.
 */
public interface IActionListener extends com.ulcjava.base.application.event.IActionListener, Serializable {
}
