/*
 * Tests the alert and exception dialog that the ULC widget factory creates, showing them the way
 * application code does through UIUtils and then reading their state back through private fields.
 * The static helpers build and tear down the ULC application context, the widget factory, the
 * owner and desktop panes and the current session. The other tests of this package call them from
 * their own setUp and tearDown, so factory() and the dialog accessors only work between
 * startApplication and stopApplication. Every button label the shared listener receives is
 * appended to answers, in the order the alerts close.
 */
package com.mg.framework.support.ui.ulc;

import static org.junit.Assert.*;

import com.mg.framework.alert.application.JetAlert;
import com.mg.framework.api.Session;
import com.mg.framework.api.UserProfile;
import com.mg.framework.api.WorkingConnection;
import com.mg.framework.api.ui.Alert;
import com.mg.framework.api.ui.Alert.MessageType;
import com.mg.framework.api.ui.AlertListener;
import com.mg.framework.api.ui.ShowExceptionDialog;
import com.mg.framework.service.SessionControlImpl;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.AbstractWidgetFactory;
import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The factory's alert (JetAlert) and exception dialog, reached as callers reach them through UIUtils.
 * Its static helpers start the ULC application for the other tests of this package.
 */
public class AlertDialogTest {

    /**
     * Labels in the order alerts report them; closing with button 0 records null, and buttons 1 to
     * 3 record their labels.
     */
    private final List<String> answers = new ArrayList<String>();
    /**
     * The tests register this one listener instance, so removeAlertListener later detaches exactly
     * what was added.
     */
    private final AlertListener listener = new AlertListener() {
        public void alertClosing(String buttonLabel) {
            answers.add(buttonLabel);
        }
    };

    /**
     * Returns the new session so a test can read its attributes, as the conversation checks do
     * with the conversation flag.
     */
    static Session startApplication() {
        ApplicationContext.start();
        AbstractWidgetFactory.setInstance(new ULCWidgetFactory());
        ULCUtils.setApplicationContextValue(ULCUtils.OWNER_PANE, new ULCWindow());
        ULCUtils.setApplicationContextValue(ULCUtils.DESKTOP_PANE, new ULCDesktopPane());
        Session session = new ULCSessionImpl(new WorkingConnection(new UserProfile()));
        SessionControlImpl.getSingleton().setCurrentSession(session);
        return session;
    }

    /**
     * Clearing the factory instance means the next startApplication builds a new factory, and so a
     * new alert and exception dialog, which the restart assertions rely on.
     */
    static void stopApplication() {
        SessionControlImpl.getSingleton().setCurrentSession(null);
        AbstractWidgetFactory.setInstance(null);
        ApplicationContext.terminate();
    }

    /**
     * Resolves a message key with arguments through the shared Messages instance, so assertions
     * compare against the resolved text rather than literal strings.
     */
    static String text(String key, Object... args) {
        return Messages.getInstance().getMessage(key, args);
    }

    /**
     * The cast assumes startApplication installed a ULCWidgetFactory; after stopApplication the
     * instance is null and the cast yields null.
     */
    static ULCWidgetFactory factory() {
        return (ULCWidgetFactory) AbstractWidgetFactory.getInstance();
    }

    /**
     * getDeclaredField looks only at fields declared on the runtime class itself, so a field
     * inherited from a superclass throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The JetAlert the application's alert shows. */
    static JetAlert jetAlert() throws Exception {
        // doCreateAlert returns the factory's cached alert, so this reaches the same JetAlert that
        // the UIUtils calls already showed.
        return (JetAlert) field(factory().doCreateAlert(), "alertImpl");
    }

    static ShowExceptionView exceptionView() throws Exception {
        // Reads the view behind the factory's cached exception dialog, the one
        // UIUtils.handleException and failing listeners show.
        return (ShowExceptionView) field(factory().doCreateExceptionDialog(), "view");
    }

    /** What the user does when closing a window by its frame. */
    static void closeWindow(ULCWindow window) {
        // Calls windowClosing on each registered listener with a fresh event, which runs the same
        // closing code a frame close would, without a client.
        for (IWindowListener l : window.getWindowListeners()) {
            l.windowClosing(new WindowEvent(window));
        }
    }

    /** A servlet object answering the named methods with the given values, and null otherwise. */
    static <T> T servletObject(Class<T> type, Object... methodsAndValues) {
        // The arguments are name and value pairs: a call whose method name is found returns the
        // element after it, so "getScheme", "http" makes getScheme() return "http". Any other
        // method returns null.
        List<Object> answers = Arrays.asList(methodsAndValues);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            int i = answers.indexOf(m.getName());
            return i < 0 ? null : answers.get(i + 1);
        }));
    }

    @Before
    public void setUp() {
        startApplication();
    }

    @After
    public void tearDown() {
        stopApplication();
    }

    @Test
    public void alertShowsTheMessageAndTellsTheChosenButton() throws Exception {
        // Only two button labels are given, so the third label read back below is null.
        UIUtils.showAlert(MessageType.WARNING_MESSAGE, "Stock", "Only 3 left", "Order", "Wait", listener);
        JetAlert jet = jetAlert();
        assertTrue(jet.isVisible());
        assertEquals("Stock", jet.getTitle());
        assertEquals("Only 3 left", jet.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, jet.getMessageType());
        assertEquals(JRootPane.WARNING_DIALOG, jet.getWindowDecorationStyle());
        // Message type and window decoration both follow the WARNING type: one maps to
        // JOptionPane, the other to JRootPane.
        assertEquals(Arrays.asList("Order", "Wait", null),
                Arrays.asList(jet.getFirstButtonLabel(), jet.getSecondButtonLabel(), jet.getThirdButtonLabel()));
        // close(2) stands for the second button, so the listener receives "Wait".
        jet.close(2);
        assertFalse(jet.isVisible());
        assertEquals(Arrays.asList("Wait"), answers);

        // The alert is the cached one, and the listener added through UIUtils is still registered,
        // so its answers go on into the same list.
        Alert alert = factory().doCreateAlert();
        alert.show(MessageType.QUESTION_MESSAGE, "Save", "Save changes?", "Yes", "No", "Cancel");
        jet.close(3);
        // Closing with 0 reports null rather than a label.
        jet.close(0);
        assertEquals(Arrays.asList("Wait", "Cancel", null), answers);
    }

    @Test
    public void alertTitlesListenerAndConversations() throws Exception {
        Alert alert = factory().doCreateAlert();
        // The factory hands out one alert per application.
        assertSame(alert, factory().doCreateAlert());
        JetAlert jet = jetAlert();
        MessageType[] types = {MessageType.ERROR_MESSAGE, MessageType.INFORMATION_MESSAGE, MessageType.QUESTION_MESSAGE,
            MessageType.WARNING_MESSAGE};
        String[] titles = {"AlertErrorTitle", "AlertInformationTitle", "AlertQuestionTitle", "AlertWarningTitle"};
        int[] jTypes = {JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.QUESTION_MESSAGE,
            JOptionPane.WARNING_MESSAGE};
        int[] styles = {JRootPane.ERROR_DIALOG, JRootPane.INFORMATION_DIALOG, JRootPane.QUESTION_DIALOG,
            JRootPane.WARNING_DIALOG};
        // Even indexes pass a null title and odd ones an empty title; both fall back to the type's
        // default, e.g. index 0 with ERROR gives text("AlertErrorTitle").
        for (int i = 0; i < types.length; i++) {
            alert.show(types[i], i % 2 == 0 ? null : "", "m", "OK", null, null);
            assertEquals(text(titles[i]), jet.getTitle());
            assertEquals(jTypes[i], jet.getMessageType());
            assertEquals(styles[i], jet.getWindowDecorationStyle());
        }

        // An alert shown in a conversation keeps it open until the alert closes.
        Session session = SessionControlImpl.getSingleton().getCurrentSession();
        UIUtils.startConversation();
        UIUtils.showAlert(MessageType.QUESTION_MESSAGE, "Q", "Go on?", "Yes", "No", listener);
        // While the alert is open inside a conversation, the session flag reads 2; closing it
        // brings the flag back to 1.
        assertEquals(2, session.getAttribute("MG_CONVERSATION_FLAG"));
        jet.close(1);
        assertEquals(1, session.getAttribute("MG_CONVERSATION_FLAG"));
        UIUtils.endConversation();
        UIUtils.showAlert(MessageType.QUESTION_MESSAGE, "Q", "Go on?", "Yes", "No", listener);
        jet.close(1);
        // An alert shown after the conversation ended leaves no conversation behind when it
        // closes.
        assertFalse(UIUtils.isConversation());
        assertEquals(Arrays.asList("Yes", "Yes"), answers);

        alert.removeAlertListener(listener);
        alert.show(MessageType.INFORMATION_MESSAGE, "I", "Done", "OK", null, null);
        jet.close(1);
        // After removal, closing adds nothing, so the count stays at the two "Yes" answers.
        assertEquals(2, answers.size());

        // A listener that fails reaches the exception dialog.
        UIUtils.showAlert(MessageType.QUESTION_MESSAGE, "Q", "Go on?", "Yes", "No", label -> {
            throw new IllegalStateException("answer lost");
        });
        // The exception thrown by the listener during close ends up in the exception dialog, its
        // message wrapped in html.
        jet.close(1);
        assertTrue(exceptionView().getDialog().isVisible());
        assertEquals("<html>answer lost</html>", exceptionView().getMessage().getText());

        stopApplication();
        startApplication();
        // After a restart the factory is new, so the alert is a different instance.
        assertNotSame(alert, factory().doCreateAlert());
    }

    @Test
    public void exceptionDialogShowsTheFailureWithDetails() throws Exception {
        UIUtils.handleException(new IllegalStateException("Disk <full>"));
        ShowExceptionView view = exceptionView();
        assertTrue(view.getDialog().isVisible());
        assertEquals(text("AlertErrorTitle"), view.getDialog().getTitle());
        // The html message escapes the angle brackets, while the detail text keeps the raw
        // exception string at the start of the trace.
        assertEquals("<html>Disk &lt;full&gt;</html>", view.getMessage().getText());
        assertTrue(view.getDetailMessage().getText().startsWith("java.lang.IllegalStateException: Disk <full>"));
        assertTrue(view.getDetailButton().isEnabled());
        assertFalse(view.getDetailPane().isVisible());

        // Each click toggles the detail pane and the button label; the test expects height 300
        // with details shown and 150 when they are hidden again.
        view.getDetailButton().doClick();
        assertFalse(view.getDetailDummy().isVisible());
        assertEquals(text("DetailOffButton"), view.getDetailButton().getText());
        assertEquals(300, view.getDialog().getHeight());
        view.getDetailButton().doClick();
        assertFalse(view.getDetailPane().isVisible());
        assertEquals(text("DetailOnButton"), view.getDetailButton().getText());
        assertEquals(150, view.getDialog().getHeight());
        view.getOkButton().doClick();
        assertFalse(view.getDialog().isVisible());
    }

    @Test
    public void exceptionDialogRemembersSizesAndNeedsDetails() throws Exception {
        ShowExceptionDialog dialog = factory().doCreateExceptionDialog();
        // The exception dialog is also cached per application.
        assertSame(dialog, factory().doCreateExceptionDialog());
        dialog.show("Save", "Not saved", "trace");
        ShowExceptionView view = exceptionView();
        // Collapsed size 500 by 180; the first expansion keeps the width and gives height 300.
        view.getDialog().setSize(500, 180);
        view.getDetailButton().doClick();
        assertEquals(Arrays.asList(500, 300), size(view));
        // Resizing while expanded is remembered: collapsing restores the collapsed height 180 with
        // the new width 520, and expanding again brings back 400.
        view.getDialog().setSize(520, 400);
        view.getDetailButton().doClick();
        assertEquals(Arrays.asList(520, 180), size(view));
        view.getDetailButton().doClick();
        assertEquals(Arrays.asList(520, 400), size(view));
        view.getDialog().setSize(530, 420);
        // Closed by its frame while expanded at 530 by 420.
        closeWindow(view.getDialog());

        dialog.show("Load", "Not loaded", null);
        // The next show opens collapsed, keeping the last width 530 and the collapsed height 180.
        assertEquals(Arrays.asList(530, 180), size(view));
        assertFalse(view.getDetailPane().isVisible());
        assertEquals(text("DetailOnButton"), view.getDetailButton().getText());
        // A null or empty detail string leaves the detail button disabled; a non-empty one enables
        // it.
        assertFalse(view.getDetailButton().isEnabled());
        dialog.show("Load", "Not loaded", "");
        assertFalse(view.getDetailButton().isEnabled());
        dialog.show("Load", "Not loaded", "cause");
        assertTrue(view.getDetailButton().isEnabled());
        view.getDetailButton().doClick();
        // The expanded height 420 from before the close is still remembered.
        assertEquals(Arrays.asList(530, 420), size(view));
        assertEquals("cause", view.getDetailMessage().getText());
    }

    /**
     * Width and height as one list, so a single assertEquals checks both.
     */
    private static List<Integer> size(ShowExceptionView view) {
        return Arrays.asList(view.getDialog().getWidth(), view.getDialog().getHeight());
    }
}
