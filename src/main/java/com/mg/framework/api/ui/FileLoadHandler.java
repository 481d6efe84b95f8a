package com.mg.framework.api.ui;

import java.io.InputStream;

/**
 * Receives the files the user loaded from the client.
 */
public interface FileLoadHandler {

    void onSuccess(InputStream[] ins, String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);

}
