package com.mg.framework.api.ui;

/**
 * Receives the files or directories the user chose on the client.
 */
public interface FileChooseHandler {

    void onSuccess(String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);

}
