// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util;

import java.io.Serializable;
import java.net.URL;

/**
 * An icon given by its location or by its image bytes.
 */
public class ULCIcon implements Serializable {

    private URL location;
    private byte[] data;

    public ULCIcon(URL location) {
        this.location = location;
    }

    public ULCIcon(byte[] data) {
        this.data = data;
    }
}
