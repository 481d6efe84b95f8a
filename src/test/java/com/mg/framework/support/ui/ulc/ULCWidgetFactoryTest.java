/*
 * Exercises ULCWidgetFactory in two steps: doCreateWidget turns a tag such as "jfd:textField", a
 * widget name and an XML element into a framework Widget backed by a ULC component, and
 * Widget.init then applies the element's common attributes and child elements. The tests share one
 * factory instance and the view, xml and ulc helpers inherited from FormFixture. Creation and init
 * are separate calls. The init test passes init the same element the widget was created from, and
 * init removes some of that element's children.
 */
package com.mg.framework.support.ui.ulc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.widget.ulc.FormFixture;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCComboBox;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.KeyStroke;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.dom4j.Element;
import org.junit.Test;

public class ULCWidgetFactoryTest extends FormFixture {

    /**
     * Tags the factory must recognise. The loop below creates each of them once and names it with
     * the tag plus "1".
     */
    private static final String[] TYPES = {"label", "textField", "textAreaField", "dateField", "numberField", "integerField",
        "monetaryAmountField", "enumField", "enumComboBoxField", "enumRadioButtonField", "entityField", "checkBox", "comboBox",
        "button", "maintenanceTable", "maintenanceTree", "table", "filler", "box", "defaultMtGridBag", "defaultMtLayout", "split",
        "tabbed", "scroll", "toolBar", "dialog", "internalFrame", "graph", "shuttle", "list", "radioButtonGroup", "secretField",
        "image", "dateTimeField", "timeField", "separator", "comboMenuBar", "quantityField"};

    private final ULCWidgetFactory factory = new ULCWidgetFactory();

    @Test
    public void createsNamesAndRegistersEveryRegisteredType() throws Exception {
        // A window is stored as the owner pane in the application context before the loop, so
        // every type in the list is created with that context value in place.
        ULCUtils.setApplicationContextValue(ULCUtils.OWNER_PANE, new ULCWindow());
        Set<Class<?>> classes = new HashSet<Class<?>>();
        for (String type : TYPES) {
            // The editorType attribute is set on every element. The two assertions after the loop
            // show that it decides which delegate an enumField gets.
            Widget widget = factory.doCreateWidget("jfd:" + type, type + "1", xml("<jfd:" + type + " editorType='comboBox'/>"), view);
            assertEquals(type + "1", widget.getName());
            // Each created widget must be registered so that ULCUtils.findByComponent maps its ULC
            // component back to the same widget. The tag is used as the assertion message.
            assertSame(type, widget, ULCUtils.findByComponent(ulc(widget)));
            // Graph is the only tag whose ULC component name is not checked against the widget
            // name.
            if (!"graph".equals(type)) {
                assertEquals(type + "1", ulc(widget).getName());
            }
            classes.add(widget.getClass());
        }
        // The 38 tags give 37 distinct widget classes, so exactly one class serves two tags.
        assertEquals(37, classes.size());
        assertTrue(factory.doCreateWidget("jfd:enumField", "e", xml("<jfd:enumField editorType='comboBox'/>"), view).getDelegate() instanceof ULCComboBox);
        assertTrue(factory.doCreateWidget("jfd:enumField", "e", xml("<jfd:enumField editorType='radioButton'/>"), view).getDelegate() instanceof ULCBoxPane);
    }

    @Test
    public void unknownTypeGivesTheCreateWidgetErrorNamingTheWidget() throws Exception {
        try {
            factory.doCreateWidget("jfd:nothing", "ghost", xml("<jfd:nothing/>"), view);
            // Reached only if an unknown tag is accepted without an exception.
            fail();
        } catch (ApplicationException e) {
            // The message is the localized "CreateWidgetError" text with the widget name "ghost"
            // as its single argument. The failure underneath is kept as the cause.
            assertEquals(Messages.getInstance().getMessage("CreateWidgetError", new Object[] {"ghost"}), e.getMessage());
            assertNotNull(e.getCause());
        }
    }

    @Test
    public void initAppliesTheCommonXmlFeatures() throws Exception {
        // A value starting with '%' is a message key, as the OkButton text checks in ContainerTest
        // show. preferredSize is "width,height", so here 120 by 30.
        Element element = xml("<jfd:textField visible='false' enabled='false' toolTip='%OkButton' preferredSize='120,30' helpTopic='orders'>"
                + "<jfd:background custom='red'/><jfd:foreground r='1' g='2' b='3'/><jfd:border style='line' thickness='2' title='%OkButton'/>"
                + "<jfd:popupMenu><jfd:menuItem id='copy' text='Copy' actionListener='onCopy' keyStroke='ctrl C'/></jfd:popupMenu></jfd:textField>");
        Widget widget = factory.doCreateWidget("jfd:textField", "t", element, view);
        widget.init(element);
        ULCComponent field = ulc(widget);
        assertFalse(field.isVisible() || field.isEnabled());
        assertEquals(Arrays.asList(120, 30), Arrays.asList(field.getPreferredSize().getWidth(), field.getPreferredSize().getHeight()));
        assertSame(Color.red, field.getBackground());
        // Foreground r=1, g=2, b=3 gives blue 3, and alpha defaults to fully opaque 255.
        assertEquals(Arrays.asList(3, 255), Arrays.asList(field.getForeground().getBlue(), field.getForeground().getAlpha()));
        // After init the border and popupMenu children are no longer in the element.
        assertNull(element.selectSingleNode("jfd:border"));
        assertNull(element.selectSingleNode("jfd:popupMenu"));
        ULCMenuItem copy = (ULCMenuItem) field.getComponentPopupMenu().getComponents()[0];
        assertEquals("copy", copy.getName());
        copy.doClick();
        field.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl C")).actionPerformed(new ActionEvent(field, null, 0));
        // The menu item click and its ctrl C key binding both dispatch the same "onCopy" listener,
        // so the view records it twice.
        assertEquals(Arrays.asList("onCopy", "onCopy"), view.getHandled());
        // The key binding installed because of helpTopic is invoked here. The test only requires
        // that it runs without throwing.
        field.getActionForKeyStroke(KeyStroke.getKeyStroke(112, 0)).actionPerformed(new ActionEvent(field, null, 0));
        Element plain = xml("<jfd:label/>");
        Widget label = factory.doCreateWidget("jfd:label", "l", plain, view);
        label.init(plain);
        assertTrue(ulc(label).isVisible() && ulc(label).isEnabled());
        // Without a helpTopic attribute, no action is bound to that key stroke.
        assertNull(ulc(label).getActionForKeyStroke(KeyStroke.getKeyStroke(112, 0)));
    }
}
