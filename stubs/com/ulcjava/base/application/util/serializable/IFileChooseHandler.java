// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util.serializable;

import java.io.Serializable;

/**
 * Receives the files or directories that the client chose, or the reason it could not.
 */
public interface IFileChooseHandler extends Serializable {

    void onSuccess(String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);
}
