package com.mg.framework.api;

/**
 * An internal consistency error: the framework's state is not what the code relies on.
 */
public class InternalException extends ApplicationException {

    public InternalException() {
        super("Internal error");
    }

}
