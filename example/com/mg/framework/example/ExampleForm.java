/*
 * Builds a widget tree from a form XML element by recursion. Each named element becomes a widget
 * made by the shared widget factory, and field editors get their metadata and are bound to the
 * view. Containers receive their named children between startContainer and endContainer. Every
 * widget built is kept by name for later lookup.
 */
package com.mg.framework.example;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.Container;
import com.mg.framework.api.ui.FieldEditor;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.support.ui.AbstractWidgetFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Element;

/**
 * The caller's form builder: creates a widget for each "jfd:" element through the factory, gives
 * field editors their metadata, initializes them and adds children to their containers.
 */
public class ExampleForm {

    /**
     * Insertion order is build order, a parent before its children; a repeated name replaces the
     * earlier widget.
     */
    private final Map<String, Widget> widgets = new LinkedHashMap<String, Widget>();

    private final ExampleView view;

    private final Map<String, FieldMetadata> metadata;

    public ExampleForm(ExampleView view, Map<String, FieldMetadata> metadata) {
        this.view = view;
        this.metadata = metadata;
    }

    public Map<String, Widget> getWidgets() {
        return widgets;
    }

    public Widget build(Element element) {
        String name = element.attributeValue("name");
        Widget widget = AbstractWidgetFactory.getInstance().doCreateWidget(element.getQualifiedName(), name, element, view);
        widgets.put(name, widget);
        // Metadata is set and the editor bound before init runs, so init sees them.
        if (widget instanceof FieldEditor) {
            ((FieldEditor) widget).setFieldMetadata(metadata.get(name));
            view.bind((FieldEditor) widget);
        }
        widget.init(element);
        if (widget instanceof Container) {
            Container container = (Container) widget;
            container.startContainer();
            for (Element child : element.elements()) {
                // A child without a name attribute is skipped together with its whole subtree.
                if (child.attributeValue("name") != null) {
                    // The recursion builds the child fully, children included, before it is added;
                    // no label widget is passed.
                    container.add(build(child), null, child);
                }
            }
            container.endContainer();
        }
        return widget;
    }

}
