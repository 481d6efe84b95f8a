/*
 * Exercises ULCClientContext's loading, storing and choosing of client files, its document display
 * and client host lookup, plus ULCContainerContext's servlet accessors. setUp starts the ULC
 * application and makes proxy servlet objects current in ServletContainerContext; the request
 * proxy answers scheme, server name, port, context path and remote host and address, and every URL
 * and host assertion is derived from those answers. A Recorder serves as the handler of each kind,
 * logging each callback into calls in order, and it can be made to throw in one named callback so
 * a test can see where that failure goes. tearDown clears the container context before stopping
 * the application.
 */
package com.mg.framework.support.ui.ulc;

import static com.mg.framework.support.ui.ulc.AlertDialogTest.servletObject;
import static org.junit.Assert.*;

import com.mg.framework.api.ui.FileChooseHandler;
import com.mg.framework.api.ui.FileChooserConfig;
import com.mg.framework.api.ui.FileLoadHandler;
import com.mg.framework.api.ui.FileStoreHandler;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Client files and documents through ULCClientContext, and the servlet container through
 * ULCContainerContext, for the request the host's part set as current.
 */
public class ClientServicesTest {

    /**
     * JUnit creates and deletes this folder for each test, so file names like orders.csv never
     * collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per test method, so client, calls and handler start fresh
     * each time.
     */
    private final ULCClientContext client = new ULCClientContext();
    private final List<String> calls = new ArrayList<String>();
    private final Recorder handler = new Recorder();
    private HttpServletRequest request;

    /** A file handler of each kind that records what it is told and fails where asked. */
    private class Recorder implements FileLoadHandler, FileStoreHandler, FileChooseHandler {
        /**
         * The empty string matches none of the method names "load", "prepare", "store" or
         * "choose", so by default no callback fails.
         */
        String failIn = "";

        /**
         * The call is recorded before the check, so a callback that fails still shows up in calls.
         */
        private void step(String call, String method) {
            calls.add(call);
            if (method.equals(failIn)) {
                throw new IllegalStateException(method + " broke");
            }
        }

        /**
         * Only the first stream and name are read; the IOException is wrapped because this
         * callback cannot throw checked exceptions.
         */
        public void onSuccess(InputStream[] ins, String[] filePaths, String[] fileNames) {
            try {
                step("loaded " + fileNames[0] + " " + new String(ins[0].readAllBytes()), "load");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /**
         * The data is written after step, so when "prepare" is set to fail nothing reaches the
         * output stream.
         */
        public void prepareFile(OutputStream data) throws Exception {
            step("prepared", "prepare");
            data.write("report".getBytes());
        }

        public void onSuccess(String filePath, String fileName) {
            step("stored " + fileName, "store");
        }

        public void onSuccess(String[] filePaths, String[] fileNames) {
            step("chose " + fileNames[0], "choose");
        }

        /**
         * Reason and description are ignored; only the fact that the failure callback ran is
         * recorded.
         */
        public void onFailure(int reason, String description) {
            calls.add("failed");
        }
    }

    @Before
    public void setUp() {
        AlertDialogTest.startApplication();
        // getServerPort answers 8080 as an Integer, which the proxy returns as the method's int
        // result.
        request = servletObject(HttpServletRequest.class, "getScheme", "http", "getServerName", "erp.example",
                "getServerPort", 8080, "getContextPath", "/app", "getRemoteHost", "client7", "getRemoteAddr", "10.0.0.7");
        ServletContainerContext.setCurrent(request, servletObject(HttpServletResponse.class),
                servletObject(HttpSession.class), servletObject(ServletConfig.class), servletObject(ServletContext.class));
    }

    @After
    public void tearDown() {
        // Clears the current request so no later test sees these proxies.
        ServletContainerContext.setCurrent(null, null, null, null, null);
        AlertDialogTest.stopApplication();
    }

    /**
     * Each config selects one file and allows only csv files.
     */
    private static FileChooserConfig config(String selected) {
        FileChooserConfig config = new FileChooserConfig();
        config.setSelectedFile(selected);
        config.addFileFilterConfig(new FileChooserConfig.FileFilterConfig(new String[] {"csv"}, "Orders"));
        return config;
    }

    /**
     * The 3-byte content "a;b" is what the load callbacks print after the file name.
     */
    private File orders() throws IOException {
        File file = folder.newFile("orders.csv");
        Files.write(file.toPath(), "a;b".getBytes());
        return file;
    }

    /**
     * Captures what the document calls print while show runs; System.out is restored in finally,
     * so a failure inside show cannot leave output redirected. trim drops the trailing line break
     * before splitting.
     */
    private String shown(Runnable show) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            show.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString().trim();
    }

    @Test
    public void clientFilesDocumentsAndHost() throws Exception {
        orders();
        // The selected name is relative, and the current directory points it at the temporary
        // folder.
        FileChooserConfig load = config("orders.csv");
        load.setCurrentDirectory(folder.getRoot().getPath());
        client.loadFile(handler, load);
        File out = new File(folder.getRoot(), "out.txt");
        // storeFile calls prepareFile for the content and then reports the stored name, which is
        // why "prepared" comes before "stored out.txt".
        client.storeFile(handler, out.getPath());
        FileChooserConfig dirs = config(folder.getRoot().getPath());
        // In directories-only mode the chosen name is the folder's own name.
        dirs.setFileSelectionMode(FileChooserConfig.FileSelectionMode.DIRECTORIES_ONLY);
        client.chooseFile(handler, dirs);
        assertEquals(Arrays.asList("loaded orders.csv a;b", "prepared", "stored out.txt", "chose " + folder.getRoot().getName()),
                calls);
        assertEquals("report", new String(Files.readAllBytes(out.toPath())));

        String shown = shown(() -> {
            client.showDocument("http://other.example/a.pdf");
            client.showLocalDocument("docs/a.pdf");
            client.showApplicationDocument("docs/a.pdf");
        });
        // An absolute address is shown as given; the local document is resolved against scheme,
        // server name and port, and the application document additionally gets the context path
        // "/app". Each opens in target _blank.
        assertEquals(Arrays.asList("showDocument http://other.example/a.pdf target _blank",
                "showDocument http://erp.example:8080/docs/a.pdf target _blank",
                "showDocument http://erp.example:8080/app/docs/a.pdf target _blank"), Arrays.asList(shown.split("\\R")));
        // Host and address come from the request's remote host and remote address.
        assertEquals("client7", client.getHost());
        assertEquals("10.0.0.7", client.getAddress());
        // beep is only checked to run without throwing.
        client.beep();
    }

    @Test
    public void fileFailuresAndLimitsReachTheHandler() throws Exception {
        File orders = orders();
        File missing = new File(folder.getRoot(), "missing.csv");
        // Each of the first five calls ends in onFailure; the sixth prepares its content and then
        // fails, and the missing file is not created.
        client.loadFile(handler);
        client.loadFile(handler, 100);
        client.loadFile(handler, config(missing.getPath()));
        // With the third argument 2, loading the 3-byte orders.csv fails and with 3 it succeeds;
        // storing the 6-byte report fails with 3 and succeeds with 6.
        client.loadFile(handler, config(orders.getPath()), 2);
        client.chooseFile(handler, config(missing.getPath()));
        client.storeFile(handler, missing.getPath(), 3);
        assertEquals(Arrays.asList("failed", "failed", "failed", "failed", "failed", "prepared", "failed"), calls);
        assertFalse(missing.exists());
        calls.clear();
        client.loadFile(handler, config(orders.getPath()), 3);
        client.storeFile(handler, config(missing.getPath()), 6);
        assertEquals(Arrays.asList("loaded orders.csv a;b", "prepared", "stored missing.csv"), calls);

        ShowExceptionView view = AlertDialogTest.exceptionView();
        // All three operations run for each method name; the dialog is hidden first, so its
        // visibility proves the named callback's exception reopened it.
        for (String method : new String[] {"load", "prepare", "store", "choose"}) {
            view.getDialog().setVisible(false);
            handler.failIn = method;
            client.loadFile(handler, config(orders.getPath()));
            client.storeFile(handler, config(missing.getPath()));
            client.chooseFile(handler, config(orders.getPath()));
            assertTrue(method, view.getDialog().isVisible());
            assertEquals("<html>" + method + " broke</html>", view.getMessage().getText());
        }
        handler.failIn = "prepare";
        calls.clear();
        // A failing prepare still ends in onFailure after it, and no empty file is left behind.
        client.storeFile(handler, new File(folder.getRoot(), "empty.csv").getPath());
        assertEquals(Arrays.asList("prepared", "failed"), calls);
        assertFalse(new File(folder.getRoot(), "empty.csv").exists());
    }

    @Test
    public void containerContextGivesTheCurrentRequest() {
        // Each accessor returns whatever ServletContainerContext currently holds, checked here by
        // identity.
        ULCContainerContext container = new ULCContainerContext();
        assertSame(request, container.getServletRequest());
        assertSame(ServletContainerContext.getResponse(), container.getServletResponse());
        assertSame(ServletContainerContext.getHttpSession(), container.getHttpSession());
        assertSame(ServletContainerContext.getServletConfig(), container.getServletConfig());
        assertSame(ServletContainerContext.getServletContext(), container.getServletContext());
        // The application URL ends with the context path and a slash; the server URL stops after
        // the port.
        assertEquals("http://erp.example:8080/app/", container.getApplicationURL());
        assertEquals("http://erp.example:8080/", container.getServerURL());

        // With an empty context path both URLs are the same, the port is printed even when it is
        // 443, and the null session passed here comes back as null.
        ServletContainerContext.setCurrent(servletObject(HttpServletRequest.class, "getScheme", "https", "getServerName",
                "shop", "getServerPort", 443, "getContextPath", ""), null, null, null, null);
        assertEquals("https://shop:443/", container.getApplicationURL());
        assertEquals("https://shop:443/", container.getServerURL());
        assertNull(container.getHttpSession());
    }
}
