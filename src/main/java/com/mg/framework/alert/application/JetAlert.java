package com.mg.framework.alert.application;

import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A modal alert over an owner window (used only by the client, so not kept): message type, title, message and up to three buttons (a
 * null label means no button). When the user closes it, the label of the pressed button becomes
 * its value and the window listeners are told.
 */
public class JetAlert {
    private int messageType = -1;
    private String title;
    private String message;
    private String firstButtonLabel;
    private String secondButtonLabel;
    private String thirdButtonLabel;
    private int windowDecorationStyle;
    private boolean visible;
    private String value;
    private final List<IWindowListener> windowListeners = new ArrayList<IWindowListener>();

    public JetAlert(ULCWindow owner, String title, String message, String firstButtonLabel) {
        this.title = title;
        this.message = message;
        this.firstButtonLabel = firstButtonLabel;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * @param messageType a JOptionPane message type
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFirstButtonLabel() {
        return firstButtonLabel;
    }

    public void setFirstButtonLabel(String firstButtonLabel) {
        this.firstButtonLabel = firstButtonLabel;
    }

    public String getSecondButtonLabel() {
        return secondButtonLabel;
    }

    public void setSecondButtonLabel(String secondButtonLabel) {
        this.secondButtonLabel = secondButtonLabel;
    }

    public String getThirdButtonLabel() {
        return thirdButtonLabel;
    }

    public void setThirdButtonLabel(String thirdButtonLabel) {
        this.thirdButtonLabel = thirdButtonLabel;
    }

    public int getWindowDecorationStyle() {
        return windowDecorationStyle;
    }

    /**
     * @param windowDecorationStyle a JRootPane decoration style
     */
    public void setWindowDecorationStyle(int windowDecorationStyle) {
        this.windowDecorationStyle = windowDecorationStyle;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Shows the alert; the value stays null until the user closes it.
     */
    public void show() {
        value = null;
        visible = true;
    }

    /**
     * The label of the button that closed the alert, or null if none did.
     */
    public String getValue() {
        return value;
    }

    /**
     * Does what the user does to close the shown alert: button 1, 2 or 3 makes that button's
     * label the value; any other number (the window's close box) leaves the value null. Then each
     * window listener hears windowClosing.
     */
    public void close(int button) {
        value = button == 1 ? firstButtonLabel
                : button == 2 ? secondButtonLabel : button == 3 ? thirdButtonLabel : null;
        visible = false;
        WindowEvent event = new WindowEvent(this);
        for (IWindowListener listener : getWindowListeners()) {
            listener.windowClosing(event);
        }
    }

    public void addWindowListener(IWindowListener listener) {
        windowListeners.add(listener);
    }

    public void removeWindowListener(IWindowListener listener) {
        windowListeners.remove(listener);
    }

    public IWindowListener[] getWindowListeners() {
        return windowListeners.toArray(new IWindowListener[0]);
    }
}
