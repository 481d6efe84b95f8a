// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * The pane that holds the internal frames.
 */
public class ULCDesktopPane extends ULCContainer {
}
