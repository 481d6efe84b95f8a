package com.mg.framework.api.ui;

import java.io.OutputStream;

/**
 * Writes a file to the place the user chose on the client.
 */
public interface FileStoreHandler {

    /**
     * Writes the file's content.
     */
    void prepareFile(OutputStream data) throws Exception;

    void onSuccess(String filePath, String fileName);

    void onFailure(int reason, String description);

}
