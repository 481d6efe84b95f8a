// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.util.serializable;

import java.io.OutputStream;
import java.io.Serializable;

/**
 * Writes the data of a file that the client stores and hears how storing ended.
 */
public interface IFileStoreHandler extends Serializable {

    void prepareFile(OutputStream data) throws Exception;

    void onSuccess(String filePath, String fileName);

    void onFailure(int reason, String description);
}
