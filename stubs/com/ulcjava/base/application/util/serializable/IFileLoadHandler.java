// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util.serializable;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Receives the files that the client loaded, or the reason it could not.
 */
public interface IFileLoadHandler extends Serializable {

    void onSuccess(InputStream[] ins, String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);
}
