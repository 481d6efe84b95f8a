// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.border;

import java.io.Serializable;

/**
 * Base of the borders that {@code BorderFactory} makes.
 */
public abstract class ULCAbstractBorder implements Serializable {
}
