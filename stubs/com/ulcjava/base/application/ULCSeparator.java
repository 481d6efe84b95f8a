// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A separator line.
 */
public class ULCSeparator extends ULCComponent {
}
