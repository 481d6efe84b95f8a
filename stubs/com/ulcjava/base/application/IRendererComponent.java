// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A component that a renderer hands out to show one cell.
 */
public interface IRendererComponent {
}
