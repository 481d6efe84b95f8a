/*
 * Base field editor that keeps a cached value and applies the field's ConversionRoutine between
 * the model value and what the ULC widget shows. setEditorValue converts outward and passes the
 * result to doSetEditorValue; getEditorValue reads doGetEditorValue and converts inward. Before
 * each conversion the routine's import context is filled with the controller's current values of
 * the field names it asks for. Subclasses supply the widget-specific hooks.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ConversionRoutine;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.FieldEditor;
import com.mg.framework.utils.StringUtils;
import com.ulcjava.base.application.ULCComponent;

import java.util.HashMap;
import java.util.Map;

public class AbstractFieldEditor<T extends ULCComponent>
        extends AbstractWidget<T> implements FieldEditor {
    /**
     * Holds the unconverted model value last set or read, and is used to skip redundant writes.
     */
    private Object value = null;

    private FieldMetadata fieldMetadata = null;

    private boolean isUseMetadata = false;

    /**
     * Builds a fresh name-to-value map on each conversion; a name whose lookup throws is logged at
     * debug level and left out of the map.
     */
    private void setImportContext(ConversionRoutine conversionRoutine) {
        String[] imports = conversionRoutine.getImportContextDefinition();

        if (imports != null) {
            Map<String, Object> context = new HashMap<String, Object>();

            for (String name : imports) {
                try {
                    context.put(name, view.getController().getFieldValue(name));
                }
                catch (Exception e) {
                    view.getLogger().debug(StringUtils.format("Could not set import context for conversion routine: %s", name), e);
                }
            }

            conversionRoutine.setImportContext(context);
        }
    }

    /**
     * Returns the widget value unchanged when there is no metadata or no conversion routine.
     */
    private Object inputConverse(Object value) {
        if (fieldMetadata == null) {
            return value;
        }

        ConversionRoutine conversionRoutine =
                fieldMetadata.getConversionRoutine();

        if (conversionRoutine == null) {
            return value;
        }

        setImportContext(conversionRoutine);

        return conversionRoutine.inputConverse(value);
    }

    /**
     * Mirrors inputConverse for the model-to-widget direction, with the same pass-through cases.
     */
    private Object outputConverse(Object value) {
        if (fieldMetadata == null) {
            return value;
        }

        ConversionRoutine conversionRoutine =
                fieldMetadata.getConversionRoutine();

        if (conversionRoutine == null) {
            return value;
        }

        setImportContext(conversionRoutine);

        return conversionRoutine.outputConverse(value);
    }

    protected void doSetEditorValue(Object value) {
        // Do nothing
    }

    protected Object doGetEditorValue() {
        // Do nothing
        return null;
    }

    protected void doSetFieldMetadata(FieldMetadata metadata) {
        // Do nothing
    }

    protected FieldMetadata getFieldMetadata() {
        return fieldMetadata;
    }

    protected boolean isUseMetadata() {
        return isUseMetadata;
    }

    /**
     * @see com.mg.framework.api.ui.FieldEditor#setEditorValue(java.lang.Object)
     */
    public void setEditorValue(Object value) {
        // Writes only when the cached value is null or differs by equals, so setting "A" twice
        // writes once, while a null cache always writes, even for null.
        if (((this.value != null) && !this.value.equals(value)) ||
                (this.value == null)) {
            doSetEditorValue(outputConverse(value));
            // The unconverted value is cached, while the widget receives the converted one.
            this.value = value;
        }
    }

    /**
     * @see com.mg.framework.api.ui.FieldEditor#getEditorValue()
     */
    public Object getEditorValue() {
        // Reading also refreshes the cache, so a following setEditorValue with the same value is
        // skipped.
        value = inputConverse(doGetEditorValue());

        return value;
    }

    /**
     * Passing null clears the metadata but leaves isUseMetadata as it was, and the read-only state
     * is then not updated.
     */
    public void setFieldMetadata(FieldMetadata metadata) {
        fieldMetadata = metadata;

        if (metadata != null) {
            isUseMetadata = true;
            doSetFieldMetadata(metadata);
            // A name containing a dot, such as "customer.name", also makes the editor read-only.
            setReadOnly(metadata.isReadOnly() || (getName() != null && getName().indexOf(".") != -1));
        }
    }
}
