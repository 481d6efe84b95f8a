package com.mg.framework.api.ui;

import com.mg.framework.api.orm.PersistentObject;

import java.util.Map;

/**
 * Lets the user find an entity for a field. The import context carries field values into the
 * search; the export context carries values of the found entity back to other fields.
 */
public interface SearchHelp {

    void addSearchHelpListener(SearchHelpListener listener);

    void removeSearchHelpListener(SearchHelpListener listener);

    /**
     * Names of the fields the search needs, or null.
     */
    String[] getImportContextDefinition();

    void setImportContext(Map<String, Object> context);

    /**
     * Names of the fields the search fills, or null.
     */
    String[] getExportContextDefinition();

    Map<String, Object> getExportContext();

    /**
     * Starts the search; the listeners hear its result.
     *
     * @param current the entity the field holds now, or null
     */
    void search(PersistentObject current);

    boolean isSupportView();

    /**
     * Shows the entity.
     */
    void view(PersistentObject entity);

}
