package com.mg.framework.api.metadata;

import java.util.Map;

/**
 * Converts a field's value between its model form and its editor form. The import context holds
 * the values of the other fields the routine names in its import context definition.
 */
public interface ConversionRoutine {

    /**
     * Names of the fields whose values the routine needs, or null for none.
     */
    String[] getImportContextDefinition();

    void setImportContext(Map<String, Object> context);

    /**
     * Editor form to model form.
     */
    Object inputConverse(Object value);

    /**
     * Model form to editor form.
     */
    Object outputConverse(Object value);

}
