// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a client file dialog.
 */
public class FileChooserConfig implements Serializable {

    private boolean acceptAllFileFilterUsed = true;
    private int approveButtonMnemonic;
    private String approveButtonText;
    private String approveButtonToolTipText;
    private boolean controlButtonsAreShown = true;
    private String currentDirectory;
    private String dialogTitle;
    private boolean fileHidingEnabled = true;
    /** 0 files only, 1 directories only, 2 files and directories. */
    private int fileSelectionMode;
    private boolean multiSelectionEnabled;
    private String selectedFile;
    private final List<FileFilterConfig> fileFilterConfigs = new ArrayList<FileFilterConfig>();

    public void setAcceptAllFileFilterUsed(boolean acceptAllFileFilterUsed) {
        this.acceptAllFileFilterUsed = acceptAllFileFilterUsed;
    }

    public void setApproveButtonMnemonic(int approveButtonMnemonic) {
        this.approveButtonMnemonic = approveButtonMnemonic;
    }

    public void setApproveButtonText(String approveButtonText) {
        this.approveButtonText = approveButtonText;
    }

    public void setApproveButtonToolTipText(String approveButtonToolTipText) {
        this.approveButtonToolTipText = approveButtonToolTipText;
    }

    public void setControlButtonsAreShown(boolean controlButtonsAreShown) {
        this.controlButtonsAreShown = controlButtonsAreShown;
    }

    public String getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(String currentDirectory) {
        this.currentDirectory = currentDirectory;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setFileHidingEnabled(boolean fileHidingEnabled) {
        this.fileHidingEnabled = fileHidingEnabled;
    }

    public void setFileSelectionMode(int fileSelectionMode) {
        this.fileSelectionMode = fileSelectionMode;
    }

    public void setMultiSelectionEnabled(boolean multiSelectionEnabled) {
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    public String getSelectedFile() {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile) {
        this.selectedFile = selectedFile;
    }

    public void addFileFilterConfig(FileFilterConfig fileFilterConfig) {
        fileFilterConfigs.add(fileFilterConfig);
    }

    /**
     * A file filter: the extensions it lets through and its description.
     */
    public static class FileFilterConfig implements Serializable {

        private final String[] allowedExtensions;
        private final String description;

        public FileFilterConfig(String[] allowedExtensions, String description) {
            this.allowedExtensions = allowedExtensions;
            this.description = description;
        }
    }
}
