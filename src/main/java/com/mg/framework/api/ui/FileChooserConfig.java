/*
 * Collects settings for a client file dialog as plain properties with getters and setters, plus an
 * ordered list of file filters. Each filter pairs allowed extensions with a description. Fields
 * left unset keep their initial values: three booleans start true, and the rest are null, false or
 * 0.
 */
package com.mg.framework.api.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a client file dialog. Unset values keep the dialog's defaults.
 */
public class FileChooserConfig {

    /**
     * Which entries the dialog lets the user pick; the config leaves it null until set.
     */
    public enum FileSelectionMode {
        FILES_ONLY,
        DIRECTORIES_ONLY,
        FILES_AND_DIRECTORIES
    }

    /**
     * A file filter: the extensions it lets through and its description.
     */
    public static class FileFilterConfig {

        private final String[] allowedExtensions;

        private final String description;

        public FileFilterConfig(String[] allowedExtensions, String description) {
            // The extension array is kept as given, so later changes to it by the caller show in
            // this filter.
            this.allowedExtensions = allowedExtensions;
            this.description = description;
        }

        public String[] getAllowedExtensions() {
            return allowedExtensions;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * True by default, like controlButtonsAreShown and fileHidingEnabled.
     */
    private boolean acceptAllFileFilterUsed = true;

    /**
     * Starts at 0 when never set.
     */
    private int approveButtonMnemonic;

    private String approveButtonText;

    private String approveButtonToolTipText;

    private boolean controlButtonsAreShown = true;

    /**
     * A path on the client; null keeps the dialog's own starting directory.
     */
    private String currentDirectory;

    private String dialogTitle;

    private boolean fileHidingEnabled = true;

    private FileSelectionMode fileSelectionMode;

    /**
     * False until set, the only boolean here that starts false.
     */
    private boolean multiSelectionEnabled;

    private String selectedFile;

    /**
     * Filters in insertion order; duplicates and nulls are kept as added.
     */
    private final List<FileFilterConfig> fileFilterConfigs = new ArrayList<FileFilterConfig>();

    public boolean isAcceptAllFileFilterUsed() {
        return acceptAllFileFilterUsed;
    }

    public void setAcceptAllFileFilterUsed(boolean acceptAllFileFilterUsed) {
        this.acceptAllFileFilterUsed = acceptAllFileFilterUsed;
    }

    public int getApproveButtonMnemonic() {
        return approveButtonMnemonic;
    }

    public void setApproveButtonMnemonic(int approveButtonMnemonic) {
        this.approveButtonMnemonic = approveButtonMnemonic;
    }

    public String getApproveButtonText() {
        return approveButtonText;
    }

    public void setApproveButtonText(String approveButtonText) {
        this.approveButtonText = approveButtonText;
    }

    public String getApproveButtonToolTipText() {
        return approveButtonToolTipText;
    }

    public void setApproveButtonToolTipText(String approveButtonToolTipText) {
        this.approveButtonToolTipText = approveButtonToolTipText;
    }

    public boolean isControlButtonsAreShown() {
        return controlButtonsAreShown;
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

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public boolean isFileHidingEnabled() {
        return fileHidingEnabled;
    }

    public void setFileHidingEnabled(boolean fileHidingEnabled) {
        this.fileHidingEnabled = fileHidingEnabled;
    }

    /**
     * Null when not set.
     */
    public FileSelectionMode getFileSelectionMode() {
        return fileSelectionMode;
    }

    public void setFileSelectionMode(FileSelectionMode fileSelectionMode) {
        this.fileSelectionMode = fileSelectionMode;
    }

    public boolean isMultiSelectionEnabled() {
        return multiSelectionEnabled;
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

    /**
     * The filters in the order they were added; empty when there are none.
     */
    public FileFilterConfig[] getFileFilterConfigs() {
        // A new array on every call, so changing it leaves the list alone; the filter objects
        // themselves are shared.
        return fileFilterConfigs.toArray(new FileFilterConfig[0]);
    }

    public void addFileFilterConfig(FileFilterConfig fileFilterConfig) {
        fileFilterConfigs.add(fileFilterConfig);
    }

}
