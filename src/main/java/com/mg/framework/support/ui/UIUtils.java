package com.mg.framework.support.ui;

import com.mg.framework.api.Session;
import com.mg.framework.api.ui.Alert;
import com.mg.framework.api.ui.AlertListener;
import com.mg.framework.api.ui.FormController;
import com.mg.framework.support.Messages;
import com.mg.framework.utils.ServerUtils;

import java.awt.ComponentOrientation;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static helpers of the user interface: errors and alerts through the running widget factory,
 * localized texts, and the conversation and modal mode counters of the current session.
 */
public final class UIUtils {

    /**
     * Session attribute: Integer count of the open conversations, absent when there is none.
     */
    private static final String CONVERSATION_FLAG = "MG_CONVERSATION_FLAG";

    /**
     * Session attribute: Integer count of the open modal dialogs, absent when there is none.
     */
    private static final String MODAL_MODE_FLAG = "MG_MODAL_MODE_FLAG";

    /**
     * A form text that starts with this marker is a Messages key, e.g. "%OkButton".
     */
    private static final String L10N_MARKER = "%";

    /**
     * Marks a form controller whose form begins a conversation.
     */
    public interface ConversationBeginner {
    }

    private UIUtils() {
    }

    /**
     * Logs the throwable and shows it in the exception dialog, with the stack trace as detail.
     */
    public static void handleException(Throwable t) {
        ServerUtils.getLogger(UIUtils.class).error("User interface action failed", t);
        StringWriter detail = new StringWriter();
        t.printStackTrace(new PrintWriter(detail));
        String message = t.getMessage() != null ? t.getMessage() : t.toString();
        AbstractWidgetFactory.getInstance().doCreateExceptionDialog()
                .show(Messages.getInstance().getMessage("AlertErrorTitle"), message, detail.toString());
    }

    public static void showAlert(Alert.MessageType type, String title, String message, String buttonLabel) {
        showAlert(type, title, message, buttonLabel, null, null);
    }

    /**
     * When the alert closes, the listener (if any) gets the label of the pressed button.
     */
    public static void showAlert(Alert.MessageType type, String title, String message, String firstButtonLabel,
            String secondButtonLabel, AlertListener listener) {
        Alert alert = AbstractWidgetFactory.getInstance().doCreateAlert();
        alert.addAlertListener(listener);
        alert.show(type, title, message, firstButtonLabel, secondButtonLabel, null);
    }

    /**
     * Shows the help topic in an information alert.
     */
    public static void showContextHelp(String helpTopic) {
        showAlert(Alert.MessageType.INFORMATION_MESSAGE, null, helpTopic, Messages.getInstance().getMessage("OkButton"));
    }

    /**
     * A text starting with the marker "%" gives the Messages text of the key after it; any other
     * text, and null, is returned as is.
     */
    public static String loadL10nText(String text) {
        if (text != null && text.startsWith(L10N_MARKER)) {
            return Messages.getInstance().getMessage(text.substring(L10N_MARKER.length()));
        }
        return text;
    }

    public static boolean isLeftToRight() {
        return ComponentOrientation.getOrientation(ServerUtils.getUserLocale()).isLeftToRight();
    }

    public static boolean isFormBeginnerOfConversation(FormController controller) {
        return controller instanceof ConversationBeginner;
    }

    public static boolean isConversation() {
        Session session = ServerUtils.getCurrentSession();
        return session != null && session.getAttribute(CONVERSATION_FLAG) != null;
    }

    public static void startConversation() {
        count(CONVERSATION_FLAG, 1);
    }

    /**
     * The conversation flag leaves the session when the last open conversation ends.
     */
    public static void endConversation() {
        count(CONVERSATION_FLAG, -1);
    }

    public static void modalModeOn() {
        count(MODAL_MODE_FLAG, 1);
    }

    public static void modalModeOff() {
        count(MODAL_MODE_FLAG, -1);
    }

    /**
     * Adds the step to the counter attribute of the current session; a count of zero removes it.
     * Without a current session nothing is counted.
     */
    private static void count(String attribute, int step) {
        Session session = ServerUtils.getCurrentSession();
        if (session != null) {
            Integer count = (Integer) session.getAttribute(attribute);
            int value = (count == null ? 0 : count) + step;
            session.setAttribute(attribute, value > 0 ? Integer.valueOf(value) : null);
        }
    }
}
