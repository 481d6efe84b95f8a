package com.mg.framework.example;

import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.FieldEditor;
import com.mg.framework.api.ui.FormController;
import com.mg.framework.api.ui.UIProfile;
import com.mg.framework.api.ui.View;
import com.mg.framework.utils.ServerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's part of a form: a view whose controller keeps the field values in a map, whose
 * handlers are recorded, and whose UI profile keeps its properties in memory.
 */
public class ExampleView implements View, FormController {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    private final Map<String, FieldEditor> editors = new LinkedHashMap<String, FieldEditor>();

    private final List<String> handled = new ArrayList<String>();

    private final UIProfile profile;

    public ExampleView(UIProfile profile) {
        this.profile = profile;
    }

    /**
     * Binds a field editor to the controller's field of the same name.
     */
    public void bind(FieldEditor editor) {
        editors.put(editor.getName(), editor);
    }

    /**
     * The names of the handlers called so far.
     */
    public List<String> getHandled() {
        return handled;
    }

    @Override
    public FormController getController() {
        return this;
    }

    @Override
    public Object getFieldValue(String name) {
        return values.get(name);
    }

    @Override
    public void setFieldValue(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public void invokeHandler(String handlerName, Object[] args) {
        handled.add(handlerName);
    }

    @Override
    public void flushForm() {
        for (FieldEditor editor : editors.values()) {
            values.put(editor.getName(), editor.getEditorValue());
        }
    }

    @Override
    public void flushModel() {
        for (FieldEditor editor : editors.values()) {
            editor.setEditorValue(values.get(editor.getName()));
        }
    }

    @Override
    public UIProfile getUIProfile() {
        return profile;
    }

    @Override
    public Logger getLogger() {
        return ServerUtils.getLogger(ExampleView.class);
    }

    @Override
    public String getHelpTopic() {
        return null;
    }

}
