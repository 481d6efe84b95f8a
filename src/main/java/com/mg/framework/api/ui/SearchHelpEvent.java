package com.mg.framework.api.ui;

import com.mg.framework.api.orm.PersistentObject;

/**
 * The result of a search help: the entities the user chose.
 */
public class SearchHelpEvent {

    private final SearchHelp source;

    private final PersistentObject[] items;

    /**
     * @param items the chosen entities; empty, not null, when none was chosen
     */
    public SearchHelpEvent(SearchHelp source, PersistentObject[] items) {
        this.source = source;
        this.items = items;
    }

    public SearchHelp getSource() {
        return source;
    }

    public PersistentObject[] getItems() {
        return items;
    }

}
