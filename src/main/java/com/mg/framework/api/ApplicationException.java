package com.mg.framework.api;

/**
 * The framework's error for the user: unchecked, so it passes through methods without a throws
 * clause.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(Throwable cause) {
        super(cause);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }

}
