package com.mg.framework.support.metadata;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.ui.SearchHelp;
import com.mg.framework.utils.ServerUtils;

/**
 * Creates the search helps named in form XML.
 */
public final class SearchHelpProcessor {

    private SearchHelpProcessor() {
    }

    /**
     * The name is the class name of a SearchHelp with a public no-argument constructor; each call
     * gives a new instance.
     */
    public static SearchHelp createSearch(String name) {
        try {
            return (SearchHelp) ServerUtils.loadClass(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ApplicationException(e);
        }
    }
}
