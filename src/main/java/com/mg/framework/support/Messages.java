package com.mg.framework.support;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The framework's localized texts, read from the bundle com/mg/framework/support/messages.
 */
public final class Messages implements Serializable {

    private static final String BUNDLE_NAME = "com.mg.framework.support.messages";

    private static final Messages INSTANCE = new Messages();

    private Messages() {
    }

    public static Messages getInstance() {
        return INSTANCE;
    }

    public String getMessage(String key) {
        return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
    }

    /**
     * Formats the text with MessageFormat, so {0} stands for the first argument.
     */
    public String getMessage(String key, Object[] args) {
        return MessageFormat.format(getMessage(key), args);
    }
}
