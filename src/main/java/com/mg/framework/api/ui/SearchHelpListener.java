package com.mg.framework.api.ui;

/**
 * Hears how a search help ended.
 */
public interface SearchHelpListener {

    void searchPerformed(SearchHelpEvent event);

    void searchCanceled(SearchHelpEvent event);

}
