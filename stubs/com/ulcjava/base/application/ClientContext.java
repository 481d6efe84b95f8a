// Plain stand-in for the ULC library (not available here): no remote client; it acts as the client
// on this machine for files (the chooser config's selected file), documents (printed) and the host.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.serializable.IFileChooseHandler;
import com.ulcjava.base.application.util.serializable.IFileLoadHandler;
import com.ulcjava.base.application.util.serializable.IFileStoreHandler;
import com.ulcjava.base.shared.FileChooserConfig;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.swing.UIManager;

/**
 * The client, played by this machine: no dialog is shown, the file dialogs take the file named
 * by the config's selected file (relative to its current directory, if one is set).
 */
public final class ClientContext {

    /** Reason given to {@code onFailure}. */
    private static final int FAILED = 1;
    /** Screen size used when this machine has no screen. */
    private static final int HEADLESS_WIDTH = 1024;
    private static final int HEADLESS_HEIGHT = 768;

    private ClientContext() {
    }

    /**
     * The remote host of the current request, else this machine's name.
     */
    public static String getHost() {
        HttpServletRequest request = ServletContainerContext.getRequest();
        if (request != null) {
            return request.getRemoteHost();
        }
        return localHost().getHostName();
    }

    /**
     * The remote address of the current request, else this machine's address.
     */
    public static String getAddress() {
        HttpServletRequest request = ServletContainerContext.getRequest();
        if (request != null) {
            return request.getRemoteAddr();
        }
        return localHost().getHostAddress();
    }

    private static InetAddress localHost() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    public static String getLookAndFeelName() {
        return UIManager.getLookAndFeel().getName();
    }

    public static boolean getLookAndFeelSupportsWindowDecorations() {
        return UIManager.getLookAndFeel().getSupportsWindowDecorations();
    }

    public static int getScreenWidth() {
        return GraphicsEnvironment.isHeadless() ? HEADLESS_WIDTH : Toolkit.getDefaultToolkit().getScreenSize().width;
    }

    public static int getScreenHeight() {
        return GraphicsEnvironment.isHeadless() ? HEADLESS_HEIGHT : Toolkit.getDefaultToolkit().getScreenSize().height;
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Nothing to hear: there is no client.
     */
    public static void beep() {
    }

    public static void showDocument(String url, String target) {
        System.out.println("showDocument " + url + " target " + target);
    }

    public static void loadFile(IFileLoadHandler handler, FileChooserConfig config, ULCComponent parent) {
        loadFile(handler, config, parent, -1);
    }

    /**
     * Hands an open stream of the selected file to the handler; a missing file, or one longer
     * than maximumFileSize bytes (when not negative), goes to onFailure.
     */
    public static void loadFile(IFileLoadHandler handler, FileChooserConfig config, ULCComponent parent,
            long maximumFileSize) {
        File file = selectedFile(config);
        if (file == null || !file.isFile()) {
            handler.onFailure(FAILED, "No such file: " + file);
        } else if (maximumFileSize >= 0 && file.length() > maximumFileSize) {
            handler.onFailure(FAILED, "File larger than " + maximumFileSize + " bytes: " + file);
        } else {
            try (InputStream in = new FileInputStream(file)) {
                handler.onSuccess(new InputStream[] {in}, new String[] {file.getPath()},
                        new String[] {file.getName()});
            } catch (IOException e) {
                handler.onFailure(FAILED, e.toString());
            }
        }
    }

    public static void storeFile(IFileStoreHandler handler, FileChooserConfig config, ULCComponent parent) {
        storeFile(handler, config, parent, -1);
    }

    /**
     * Writes what the handler prepares to the selected file and calls onSuccess; no file, data
     * longer than maximumFileSize bytes (when not negative) or a failure goes to onFailure.
     */
    public static void storeFile(IFileStoreHandler handler, FileChooserConfig config, ULCComponent parent,
            long maximumFileSize) {
        File file = selectedFile(config);
        if (file == null) {
            handler.onFailure(FAILED, "No file selected");
            return;
        }
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            handler.prepareFile(data);
            if (maximumFileSize >= 0 && data.size() > maximumFileSize) {
                handler.onFailure(FAILED, "Data larger than " + maximumFileSize + " bytes: " + file);
                return;
            }
            Files.write(file.toPath(), data.toByteArray());
        } catch (Exception e) {
            handler.onFailure(FAILED, e.toString());
            return;
        }
        handler.onSuccess(file.getPath(), file.getName());
    }

    /**
     * Hands the path and name of the selected file or directory to the handler; a missing one
     * goes to onFailure.
     */
    public static void chooseFile(IFileChooseHandler handler, FileChooserConfig config, ULCComponent parent) {
        File file = selectedFile(config);
        if (file == null || !file.exists()) {
            handler.onFailure(FAILED, "No such file: " + file);
        } else {
            handler.onSuccess(new String[] {file.getPath()}, new String[] {file.getName()});
        }
    }

    private static File selectedFile(FileChooserConfig config) {
        String name = config.getSelectedFile();
        if (name == null) {
            return null;
        }
        File file = new File(name);
        if (!file.isAbsolute() && config.getCurrentDirectory() != null) {
            file = new File(config.getCurrentDirectory(), name);
        }
        return file;
    }
}
