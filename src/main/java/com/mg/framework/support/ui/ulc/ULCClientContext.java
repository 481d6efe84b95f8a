/*
 * Adapts the framework's client operations to ULC's static ClientContext calls: opening documents
 * in the browser, loading, storing and choosing files on the user's machine, beeping, and reading
 * the client's address and host. Each framework handler is wrapped in a private inner adapter. The
 * adapter logs the callback and forwards it, and any exception the handler throws is logged and
 * shown through UIUtils.handleException instead of escaping into ULC. The framework's file chooser
 * settings are copied into a ULC FileChooserConfig. The load and store entry points then force
 * file-only selection, while chooseFile keeps the converted mode. Every dialog is parented to the
 * component the ULC application context holds under "OWNER_PANE".
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.ClientContext;
import com.mg.framework.api.ui.FileChooseHandler;
import com.mg.framework.api.ui.FileLoadHandler;
import com.mg.framework.api.ui.FileStoreHandler;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.util.serializable.IFileChooseHandler;
import com.ulcjava.base.application.util.serializable.IFileLoadHandler;
import com.ulcjava.base.application.util.serializable.IFileStoreHandler;
import com.ulcjava.base.shared.FileChooserConfig;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.swing.JFileChooser;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps no per-call state: each call builds its own ULC config and a new handler adapter, and only
 * the logger is shared.
 */
public class ULCClientContext implements ClientContext {

    /**
     * Bridges ULC's load callbacks to a framework FileLoadHandler, using the enclosing instance's
     * logger.
     */
    private class FileLoadHandlerImpl implements IFileLoadHandler {

        private FileLoadHandler handler;

        public FileLoadHandlerImpl(FileLoadHandler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void onFailure(int reason, String description) {
            try {
                // A failed load is logged only at debug level; reason and description reach the
                // handler unchanged.
                logger.debug(MessageFormat.format("load file from client failure, reason {0}, description {1}", reason, description));
                handler.onFailure(reason, description);
            } catch (Throwable e) {
                logger.error("load file from client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }

        @Override
        public void onSuccess(InputStream[] ins, String[] filePaths, String[] fileNames) {
            try {
                // MessageFormat prints a null argument as "null", so a null name list is logged
                // rather than failing here.
                logger.debug(MessageFormat.format("file(s) from client loaded: {0}", StringUtils.join(fileNames, ',')));                
                // This adapter neither reads nor closes the streams; that is left entirely to the
                // framework handler.
                handler.onSuccess(ins, filePaths, fileNames);
            } catch (Throwable e) {
                logger.error("load file from client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }        
    } 
    
    /**
     * Bridges ULC's store callbacks to a framework FileStoreHandler. Unlike the two result
     * callbacks, prepareFile lets the failure through to ULC.
     */
    private class FileStoreHandlerImpl implements IFileStoreHandler {

        private FileStoreHandler handler;

        public FileStoreHandlerImpl(FileStoreHandler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void onFailure(int reason, String description) {
            try {
                logger.debug(MessageFormat.format("store file on client failure, reason {0}, description {1}", reason, description));
                handler.onFailure(reason, description);
            } catch (Throwable e) {
                logger.error("store file on client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }

        @Override
        public void onSuccess(String filePath, String fileName) {
            try {
                // Only the file name is logged; the path is forwarded but not recorded.
                logger.debug(MessageFormat.format("file stored: {0}", fileName));                
                handler.onSuccess(filePath, fileName);
            } catch (Throwable e) {
                logger.error("store file on client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }

        /**
         * A failure while writing the data is shown and rethrown, so ULC stores no file and reports
         * the failure.
         */
        @Override
        public void prepareFile(OutputStream data) throws Exception {
            try {
                handler.prepareFile(data);
            } catch (Throwable e) {
                logger.error("store file on client failure", e);
                UIUtils.handleException(e);
                // The caught Throwable can be rethrown under "throws Exception" because of Java's
                // precise rethrow, given that the handler's prepareFile throws at most Exception;
                // ULC receives the original exception object.
                throw e;
            }
        }        
    } 
    
    /**
     * Bridges ULC's choose callbacks, which carry only paths and names and no file content, to a
     * framework FileChooseHandler.
     */
    private class FileChooseHandlerImpl implements IFileChooseHandler {

        private FileChooseHandler handler;

        public FileChooseHandlerImpl(FileChooseHandler handler) {
            super();
            this.handler = handler;
        }

        public void onFailure(int reason, String description) {
            try {
                logger.debug(MessageFormat.format("choose file on client failure, reason {0}, description {1}", reason, description));                
                // As in the other adapters, handler failures stop here and are reported to the
                // user instead of reaching ULC.
                handler.onFailure(reason, description);
            } catch (Throwable e) {
                logger.error("choose file on client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }

        public void onSuccess(String[] filePaths, String[] fileNames) {
            try {
                logger.debug(MessageFormat.format("file(s) from client choosed: {0}", StringUtils.join(fileNames, ',')));                
                handler.onSuccess(filePaths, fileNames);
            } catch (Throwable e) {
                logger.error("choose file from client failure; ignored", e);
                UIUtils.handleException(e);
            }
        }
    } 

    /**
     * Used by all three inner adapters through their enclosing instance.
     */
    private Logger logger = ServerUtils.getLogger(ULCClientContext.class);
    
    /**
     * Every public loadFile overload without a size limit ends here, so a fresh adapter wraps the
     * handler on each call.
     */
    private void loadFile(final FileLoadHandler handler, final FileChooserConfig config) {
        com.ulcjava.base.application.ClientContext.loadFile(new FileLoadHandlerImpl(handler), config, ULCUtils.getApplicationContextValue(ULCComponent.class, "OWNER_PANE"));
    }

    /**
     * maximumFileSize is handed to ULC unchanged; this class neither checks nor converts it.
     */
    private void loadFile(final FileLoadHandler handler, final FileChooserConfig config, long maximumFileSize) {
        com.ulcjava.base.application.ClientContext.loadFile(new FileLoadHandlerImpl(handler), config, ULCUtils.getApplicationContextValue(ULCComponent.class, "OWNER_PANE"), maximumFileSize);
    }

    /**
     * Runtime exceptions pass through as they are and any checked exception is wrapped in
     * ApplicationException, so callers of the public store overloads deal with no checked
     * exceptions.
     */
    private void storeFile(final FileStoreHandler handler, final FileChooserConfig config) {
        try {
        com.ulcjava.base.application.ClientContext.storeFile(new FileStoreHandlerImpl(handler), config, ULCUtils.getApplicationContextValue(ULCComponent.class, "OWNER_PANE"));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Same wrapping as the unlimited variant, with the size limit passed straight to ULC.
     */
    private void storeFile(final FileStoreHandler handler, final FileChooserConfig config, long maximumFileSize) {
        try {
        com.ulcjava.base.application.ClientContext.storeFile(new FileStoreHandlerImpl(handler), config, ULCUtils.getApplicationContextValue(ULCComponent.class, "OWNER_PANE"), maximumFileSize);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Copies each setting one to one into a new ULC config. fileChooserConfig must not be null,
     * and getFileFilterConfigs must return an array, since the enhanced for loop throws
     * NullPointerException on a null array.
     */
    private FileChooserConfig convertFileChooserConfig(com.mg.framework.api.ui.FileChooserConfig fileChooserConfig) {
        FileChooserConfig result = new FileChooserConfig();
        result.setAcceptAllFileFilterUsed(fileChooserConfig.isAcceptAllFileFilterUsed());
        result.setApproveButtonMnemonic(fileChooserConfig.getApproveButtonMnemonic());
        result.setApproveButtonText(fileChooserConfig.getApproveButtonText());
        result.setApproveButtonToolTipText(fileChooserConfig.getApproveButtonToolTipText());
        result.setControlButtonsAreShown(fileChooserConfig.isControlButtonsAreShown());
        result.setCurrentDirectory(fileChooserConfig.getCurrentDirectory());
        result.setDialogTitle(fileChooserConfig.getDialogTitle());
        result.setFileHidingEnabled(fileChooserConfig.isFileHidingEnabled());        

        // ULC selection modes: 0 - files only, 1 - directories only, 2 - files and directories
        if (fileChooserConfig.getFileSelectionMode() != null) {
            // The null check above is required because a switch on a null enum throws
            // NullPointerException; with no mode set, the ULC config keeps its own default.
            switch (fileChooserConfig.getFileSelectionMode()) {
                case DIRECTORIES_ONLY:
                    result.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    break;
                case FILES_AND_DIRECTORIES:
                    result.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                    break;
                case FILES_ONLY:
                    result.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    break;
                // Any other constant leaves the ULC default selection mode in place.
                default:
                    break;
            }
        }
        
        result.setMultiSelectionEnabled(fileChooserConfig.isMultiSelectionEnabled());
        result.setSelectedFile(fileChooserConfig.getSelectedFile());
        
        // Each framework filter becomes one ULC filter with the same extensions and description,
        // added in the same order.
        com.mg.framework.api.ui.FileChooserConfig.FileFilterConfig[] fileFilterConfigs = fileChooserConfig.getFileFilterConfigs();
        for (com.mg.framework.api.ui.FileChooserConfig.FileFilterConfig fileFilterConfig : fileFilterConfigs) {
            result.addFileFilterConfig(new com.ulcjava.base.shared.FileChooserConfig.FileFilterConfig(fileFilterConfig.getAllowedExtensions(), fileFilterConfig.getDescription()));
        }
        
        return result;
    }
    
    @Override
    public void showDocument(final String urlString) {
        // urlString goes to the client unchanged, unlike the two methods below, which prefix it;
        // "_blank" asks for a new browser window.
        com.ulcjava.base.application.ClientContext.showDocument(urlString, "_blank");
    }

    @Override
    public void showLocalDocument(final String urlString) {
        final HttpServletRequest req = ServletContainerContext.getRequest();
        com.ulcjava.base.application.ClientContext.showDocument(req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + "/" + urlString, "_blank");
    }

    @Override
    public void showApplicationDocument(String urlString) {
        final HttpServletRequest req = ServletContainerContext.getRequest();
        com.ulcjava.base.application.ClientContext.showDocument(req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath() + "/" + urlString, "_blank");
    }    
    
    @Override
    public void loadFile(FileLoadHandler handler) {
        // Without a caller config, a default ULC config limited to files is used.
        FileChooserConfig config = new FileChooserConfig();
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);

        loadFile(handler, config);
    }

    @Override
    public void loadFile(FileLoadHandler handler, com.mg.framework.api.ui.FileChooserConfig fileChooserConfig, long maximumFileSize) {
        FileChooserConfig config = convertFileChooserConfig(fileChooserConfig);
        // File-only mode is set after conversion, so it overrides any selection mode the caller
        // asked for.
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        loadFile(handler, config, maximumFileSize);        
    }

    @Override
    public void loadFile(FileLoadHandler handler, com.mg.framework.api.ui.FileChooserConfig fileChooserConfig) {
        FileChooserConfig config = convertFileChooserConfig(fileChooserConfig);
        // Same override as the size-limited variant: loading never selects directories.
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        loadFile(handler, config);
    }

    @Override
    public void loadFile(FileLoadHandler handler, long maximumFileSize) {
        // Default config plus size limit; it mirrors the one-argument loadFile.
        FileChooserConfig config = new FileChooserConfig();
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        loadFile(handler, config, maximumFileSize);        
    }
    
    @Override
    public void storeFile(FileStoreHandler handler, String fileName) {
        // Store dialogs are file-only as well; the given name is set as the config's selected
        // file.
        FileChooserConfig config = new FileChooserConfig();
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        config.setSelectedFile(fileName);
        
        storeFile(handler, config);
    }

    @Override
    public void storeFile(FileStoreHandler handler, com.mg.framework.api.ui.FileChooserConfig fileChooserConfig, long maximumFileSize) {
        FileChooserConfig config = convertFileChooserConfig(fileChooserConfig);
        // Set after conversion, so a directory mode from the caller is discarded for storing too.
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        storeFile(handler, config, maximumFileSize);
    }

    @Override
    public void storeFile(FileStoreHandler handler, com.mg.framework.api.ui.FileChooserConfig fileChooserConfig) {
        FileChooserConfig config = convertFileChooserConfig(fileChooserConfig);
        // Same override of the caller's selection mode as the other store overloads.
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        storeFile(handler, config);
    }

    @Override
    public void storeFile(FileStoreHandler handler, String fileName, long maximumFileSize) {
        // Combines the preselected file name with the size limit passed to ULC.
        FileChooserConfig config = new FileChooserConfig();
        config.setFileSelectionMode(JFileChooser.FILES_ONLY);
        config.setSelectedFile(fileName);
        
        storeFile(handler, config, maximumFileSize);
    }    
  
    @Override
    public void beep() {
        // Delegated directly to ULC.
        com.ulcjava.base.application.ClientContext.beep();
    }

    @Override
    public void chooseFile(FileChooseHandler fileChooseHandler, com.mg.framework.api.ui.FileChooserConfig fileChooserConfig) {
        // Unlike load and store, no mode is forced here, so a caller's directory or mixed
        // selection mode is honoured.
        com.ulcjava.base.application.ClientContext.chooseFile(new FileChooseHandlerImpl(fileChooseHandler), convertFileChooserConfig(fileChooserConfig), ULCUtils.getApplicationContextValue(ULCComponent.class, "OWNER_PANE"));
    }

    @Override
    public String getAddress() {
        // Address and host come from ULC's client context, not from the servlet request used by
        // the show methods.
        return com.ulcjava.base.application.ClientContext.getAddress();
    }

    @Override
    public String getHost() {
        return com.ulcjava.base.application.ClientContext.getHost();
    } 
}
