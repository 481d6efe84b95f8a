package com.mg.framework.api.ui;

/**
 * Services of the user's client machine: documents, files, beep and the client's address.
 */
public interface ClientContext {

    /**
     * Opens the URL on the client.
     */
    void showDocument(String url);

    /**
     * Opens a path relative to the server's root.
     */
    void showLocalDocument(String path);

    /**
     * Opens a path relative to the application's root.
     */
    void showApplicationDocument(String path);

    void loadFile(FileLoadHandler handler);

    void loadFile(FileLoadHandler handler, long maximumFileSize);

    void loadFile(FileLoadHandler handler, FileChooserConfig config);

    void loadFile(FileLoadHandler handler, FileChooserConfig config, long maximumFileSize);

    /**
     * Asks the client where to store a file, proposing the file name.
     */
    void storeFile(FileStoreHandler handler, String fileName);

    void storeFile(FileStoreHandler handler, String fileName, long maximumFileSize);

    void storeFile(FileStoreHandler handler, FileChooserConfig config);

    void storeFile(FileStoreHandler handler, FileChooserConfig config, long maximumFileSize);

    void chooseFile(FileChooseHandler handler, FileChooserConfig config);

    void beep();

    String getAddress();

    String getHost();

}
