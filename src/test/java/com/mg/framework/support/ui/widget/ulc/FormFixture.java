/*
 * Test base class that starts a ULC application context and installs the ULC widget factory before
 * each test, then clears the factory and terminates the context afterwards. Subclasses turn jfd
 * XML snippets into widgets through build, which parses the text with xml and hands the root
 * element to a new ExampleForm. Every form built in one test shares the same view, profile and
 * metadata map, so state saved by one form can be read by the next. The view records every handler
 * call and keeps the last arguments in lastArgs.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.example.ExampleForm;
import com.mg.framework.example.ExampleProfile;
import com.mg.framework.example.ExampleView;
import com.mg.framework.support.ui.AbstractWidgetFactory;
import com.mg.framework.support.ui.ulc.ULCWidgetFactory;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCComponent;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.After;
import org.junit.Before;

/**
 * A running ULC application; forms are built by the example's caller from its view and profile.
 */
public abstract class FormFixture {

    /**
     * Three-item list fragment that subclasses can embed inside a jfd element.
     */
    protected static final String ITEMS = "<jfd:items><jfd:item value='a'/><jfd:item value='b'/><jfd:item value='c'/></jfd:items>";

    protected ExampleProfile profile;
    protected ExampleView view;
    protected Object[] lastArgs;
    protected Map<String, FieldMetadata> metadata;

    @Before
    public void startApplication() {
        // The context is started before the factory is installed, and teardown undoes the two
        // steps in the reverse order.
        ApplicationContext.start();
        AbstractWidgetFactory.setInstance(new ULCWidgetFactory());
        profile = new ExampleProfile();
        // Delegates to the example view first, so its handled list still grows, and then keeps the
        // arguments for assertions.
        view = new ExampleView(profile) {
            @Override
            public void invokeHandler(String handlerName, Object[] args) {
                super.invokeHandler(handlerName, args);
                lastArgs = args;
            }
        };
        metadata = new HashMap<String, FieldMetadata>();
    }

    @After
    public void endApplication() {
        AbstractWidgetFactory.setInstance(null);
        ApplicationContext.terminate();
    }

    protected static Element xml(String text) throws DocumentException {
        // Only the first jfd tag gets the namespace declaration, and nested elements inherit it,
        // e.g. "<jfd:button name='ok'/>" becomes "<jfd:button xmlns:jfd='urn:jfd' name='ok'/>".
        return DocumentHelper.parseText(text.replaceFirst("<jfd:(\\w+)", "<jfd:$1 xmlns:jfd='urn:jfd'")).getRootElement();
    }

    /**
     * Each call creates a new form, but it reuses the fixture's view and metadata, and returns the
     * built widgets keyed by name.
     */
    protected Map<String, Widget> build(String text) throws DocumentException {
        ExampleForm form = new ExampleForm(view, metadata);
        form.build(xml(text));
        return form.getWidgets();
    }

    /**
     * Throws ClassCastException if the widget's delegate is not a ULC component.
     */
    protected static ULCComponent ulc(Widget widget) {
        return (ULCComponent) widget.getDelegate();
    }
}
