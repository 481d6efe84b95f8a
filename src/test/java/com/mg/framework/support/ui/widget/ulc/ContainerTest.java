/*
 * Builds small forms from XML with FormFixture.build, which returns the created widgets by name.
 * The tests check how the container widgets (tabbed, scroll, box, tool bar, split and the
 * maintenance layouts) place their children, and how label, button, image and filler behave. The
 * split and maintenance-layout tests also check a round trip through the fixture's profile:
 * disposing a widget writes its state there, and building the same XML again reads that state
 * back. The grid-bag test instead drives DefaultMtGridBagLayoutPaneImpl by hand through
 * startContainer, add and endContainer.
 */
package com.mg.framework.support.ui.widget.ulc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.WidgetEvent;
import com.mg.framework.api.ui.widget.SplitPane;
import com.mg.framework.api.ui.widget.TabbedPane;
import com.mg.framework.support.Messages;
import com.mg.framework.ulcformseparator.application.ULCFormSeparator;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCSeparator;
import com.ulcjava.base.application.ULCSplitPane;
import com.ulcjava.base.application.ULCToolBar;
import com.ulcjava.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ContainerTest extends FormFixture {

    @Test
    public void theEightLateClassesJoinAFormLikeTheirSiblings() throws Exception {
        // The list sits inside a scroll pane that is itself a tab. The box sets both
        // vertical='true' and orientation='hor'.
        Map<String, Widget> w = build("<jfd:tabbed name='tabs'><jfd:scroll name='scroll'><jfd:list name='list'>" + ITEMS + "</jfd:list></jfd:scroll>"
                + "<jfd:box name='box' vertical='true' orientation='hor'><jfd:button name='ok' text='%OkButton'/><jfd:secretField name='secret' length='80'/>"
                + "<jfd:radioButtonGroup name='radio'>" + ITEMS + "</jfd:radioButtonGroup><jfd:shuttle name='shuttle'>" + ITEMS + "</jfd:shuttle></jfd:box>"
                + "<jfd:toolBar name='bar'><jfd:button name='tool'/><jfd:separator name='sep'/></jfd:toolBar></jfd:tabbed>");
        String ok = Messages.getInstance().getMessage("OkButton");
        assertEquals(ok, ((ULCButton) ulc(w.get("ok"))).getText());
        ULCBoxPane box = (ULCBoxPane) ulc(w.get("box"));
        // Here the shuttle ends up in column 0 of the box. In the next test, by contrast, children
        // of a plain box take successive columns.
        assertEquals(0, box.getColumnOf(ulc(w.get("shuttle"))));
        // secretField with length='80' and the shuttle both report themselves as long.
        assertTrue(w.get("secret").isLong() && w.get("shuttle").isLong());
        ULCComponent[] radios = ((ULCBoxPane) ulc(w.get("radio"))).getComponents();
        // The radio group makes one button per entry of ITEMS, and the third button shows "c".
        assertEquals("c", ((ULCAbstractButton) radios[2]).getText());
        assertSame(ulc(w.get("list")), ((ULCScrollPane) ulc(w.get("scroll"))).getViewPortView());
        TabbedPane tabs = (TabbedPane) w.get("tabs");
        // A tab can be selected by its widget. Selecting the list, which is wrapped in a scroll
        // pane, also works, and the list is what comes back as selected.
        tabs.setSelectedComponent(w.get("box"));
        assertSame(w.get("box"), tabs.getSelectedComponent());
        tabs.setSelectedComponent(w.get("list"));
        assertSame(w.get("list"), tabs.getSelectedComponent());
        ULCComponent[] tools = ((ULCToolBar) ulc(w.get("bar"))).getComponents();
        // The tool bar keeps its children in XML order, and the separator element becomes a
        // ULCSeparator.
        assertEquals(2, tools.length);
        assertSame(ulc(w.get("tool")), tools[0]);
        assertTrue(tools[1] instanceof ULCSeparator);
    }

    @Test
    public void labelButtonImageAndFiller() throws Exception {
        Map<String, Widget> w = build("<jfd:box name='form'><jfd:label name='plain'/><jfd:label name='ok' text='%OkButton'/>"
                + "<jfd:button name='save' text='Save' actionListener='onSave' actionCommand='store'/><jfd:image name='img'/>"
                + "<jfd:filler name='glue'/><jfd:filler name='h' type='horizontalStrut' width='7'/><jfd:filler name='v' type='verticalStrut' height='9'/>"
                + "<jfd:filler name='area' type='rigidArea' width='3' height='4'/><jfd:filler name='odd' type='odd' width='5'/></jfd:box>");
        // A label without a text attribute shows its widget name.
        assertEquals("plain", ((ULCLabel) ulc(w.get("plain"))).getText());
        // The second child of a plain box is placed in column 1.
        assertEquals(1, ((ULCBoxPane) ulc(w.get("form"))).getColumnOf(ulc(w.get("ok"))));
        assertEquals(Messages.getInstance().getMessage("OkButton"), ((ULCLabel) ulc(w.get("ok"))).getText());
        ULCButton save = (ULCButton) ulc(w.get("save"));
        save.doClick();
        // lastArgs, from the fixture, holds the arguments of the last dispatched listener. The
        // event carries the widget as its source and the actionCommand attribute.
        WidgetEvent event = (WidgetEvent) lastArgs[0];
        assertSame(w.get("save"), event.getSource());
        assertEquals("store", event.getActionCommand());
        w.get("save").dispose();
        save.doClick();
        // After dispose, the second click no longer reaches the view, so "onSave" is recorded only
        // once.
        assertEquals(Arrays.asList("onSave"), view.getHandled());
        List<String> sizes = new ArrayList<String>();
        for (String name : new String[] {"glue", "h", "v", "area", "odd"}) {
            Dimension size = ulc(w.get(name)).getPreferredSize();
            sizes.add(size.getWidth() + "x" + size.getHeight());
        }
        // glue gives 0x0, horizontalStrut uses only width (7x0), verticalStrut uses only height
        // (0x9), and rigidArea uses both (3x4). The unknown type 'odd' gives 0x0 even though it
        // has width='5'.
        assertEquals(Arrays.asList("0x0", "7x0", "0x9", "3x4", "0x0"), sizes);
        ImageImpl image = (ImageImpl) w.get("img");
        image.setData(new byte[] {1});
        image.setLocation(getClass().getResource("FormFixture.class"));
        // After data and a location are set, the image is scrollable and its delegate holds a
        // label as its first component.
        assertTrue(image.isScrollable() && image.getDelegate().getComponents()[0] instanceof ULCLabel);
    }

    @Test
    public void splitKeepsItsDividerInTheProfile() throws Exception {
        String xml = "<jfd:split name='split' dividerLocation='50'><jfd:label name='left'/><jfd:label name='right'/></jfd:split>";
        Map<String, Widget> w = build(xml);
        SplitPane split = (SplitPane) w.get("split");
        ULCSplitPane pane = (ULCSplitPane) split.getDelegate();
        assertSame(ulc(w.get("left")), pane.getLeftComponent());
        // The dividerLocation attribute 50 is reported back as 50.
        assertEquals(50d, split.getDividerLocation(), 1e-9);
        // The ULC pane is given the proportion 0.7.
        pane.setDividerLocation(0.7);
        split.dispose();
        // dispose stores the divider under the widget's name as the fraction "0.7".
        assertEquals("0.7", profile.getProperty("split"));
        // Building the same XML again reads the profile, and the widget now reports 70 instead of
        // the attribute's 50.
        assertEquals(70d, ((SplitPane) build(xml).get("split")).getDividerLocation(), 1e-9);
        Map<String, Widget> vertical = build("<jfd:split name='other' orientation='ver'><jfd:label name='top'/><jfd:label name='bottom'/></jfd:split>");
        assertSame(ulc(vertical.get("top")), ((ULCSplitPane) ulc(vertical.get("other"))).getTopComponent());
        // With orientation='ver' the first child goes on top. Without a dividerLocation attribute,
        // 38 is reported.
        assertEquals(38d, ((SplitPane) vertical.get("other")).getDividerLocation(), 1e-9);
    }

    @Test
    public void maintenancePaneFoldsFieldGroupsAndKeepsTheirState() throws Exception {
        String xml = "<jfd:defaultMtLayout name='pane'><jfd:textField name='a' fieldGroup='General'/><jfd:textField name='b' sameLine='true'/>"
                + "<jfd:textAreaField name='c' fieldGroup='Notes'/></jfd:defaultMtLayout>";
        Map<String, Widget> w = build(xml);
        ULCBoxPane pane = (ULCBoxPane) ulc(w.get("pane"));
        // The layout puts a form separator titled with the field group before that group's fields.
        ULCFormSeparator general = (ULCFormSeparator) pane.getComponents()[0];
        assertEquals("General", general.getTitle());
        // Field a is in column 1, field b with sameLine='true' is in column 3 of the same row, and
        // the text area c starts in column 1 and spans 3 columns.
        assertEquals(Arrays.asList(1, 3, 1, 3), Arrays.asList(pane.getColumnOf(ulc(w.get("a"))), pane.getColumnOf(ulc(w.get("b"))),
                pane.getColumnOf(ulc(w.get("c"))), pane.getHorizontalSpanOf(ulc(w.get("c")))));
        // The fourth component is the separator that opens the Notes group.
        assertTrue(pane.getComponents()[3] instanceof ULCFormSeparator);
        // Clicking the General separator hides a and b, which belong to that group. c, in the
        // Notes group, stays visible.
        general.doClick();
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(ulc(w.get("a")).isVisible(), ulc(w.get("b")).isVisible(), ulc(w.get("c")).isVisible()));
        w.get("pane").dispose();
        // dispose saves each group's visibility under "FieldGroupVisible" plus the group title.
        assertEquals("false", profile.getProperty("FieldGroupVisibleGeneral"));
        assertEquals("true", profile.getProperty("FieldGroupVisibleNotes"));
        Map<String, Widget> again = build(xml);
        ULCFormSeparator folded = (ULCFormSeparator) ((ULCBoxPane) ulc(again.get("pane"))).getComponents()[0];
        // The rebuilt pane reads that state and starts with General folded and its fields hidden.
        assertTrue(folded.isFolded() && !ulc(again.get("a")).isVisible());
        folded.doClick();
        assertTrue(ulc(again.get("a")).isVisible() && ulc(again.get("b")).isVisible());
    }

    @Test
    public void gridBagPanePlacesGroupsAboveTheirFields() throws Exception {
        DefaultMtGridBagLayoutPaneImpl pane = new DefaultMtGridBagLayoutPaneImpl();
        pane.setView(view);
        pane.init(xml("<jfd:defaultMtGridBag/>"));
        Map<String, Widget> w = build("<jfd:box name='form'><jfd:label name='label'/><jfd:textField name='a'/><jfd:textField name='b'/></jfd:box>");
        // Both fields are added between startContainer and endContainer.
        pane.startContainer();
        pane.add(w.get("a"), w.get("label"), xml("<jfd:textField fieldGroup='General'/>"));
        // Field b has no label and stays on the line of a, in the same General group.
        pane.add(w.get("b"), null, xml("<jfd:textField fieldGroup='General' sameLine='true'/>"));
        pane.endContainer();
        ULCComponent[] cells = pane.getDelegate().getComponents();
        assertEquals(6, cells.length);
        assertEquals("General", ((ULCFormSeparator) cells[2]).getTitle());
        // Six cells result. The group separator is the third cell, followed by the label and the
        // two fields in the order they were added.
        assertEquals(Arrays.asList(ulc(w.get("label")), ulc(w.get("a")), ulc(w.get("b"))), Arrays.asList(cells[3], cells[4], cells[5]));
    }
}
