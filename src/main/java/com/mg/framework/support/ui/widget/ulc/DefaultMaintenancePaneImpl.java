/*
 * Lays out the labeled fields of a maintenance form in a four-column grid of label, field, label,
 * field. doAdd only records each widget with its sameLine, longField and fieldGroup settings in
 * rows. doEndContainer must run after all adds to place them, and ends with a full-width expanding
 * strut. A change of fieldGroup inserts a form separator whose action events show or hide the
 * components added after it. Each group's visibility is read from the view's UI profile at layout
 * and written back on dispose.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.UIProfile;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.DefaultMaintenancePane;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.ulcformseparator.application.ULCFormSeparator;
import com.mg.framework.utils.StringUtils;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.BorderFactory;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextArea;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class DefaultMaintenancePaneImpl extends AbstractContainer<ULCBoxPane>
        implements DefaultMaintenancePane {

    private static final String FIELD_GROUP_VISIBLE_PROPERTY_PREFIX = "FieldGroupVisible";

    private static final int COLUMNS_COUNT = 4;

    private static final int HOR_GAP = 4;

    private static final int VER_GAP = 5;

    /**
     * One recorded entry: the widget's component, its optional label, and the flags that decide
     * where it is placed.
     */
    private class PaneElement implements Serializable {
        private boolean sameLine;
        private boolean isLongField;
        private ULCComponent component;
        private ULCLabel label;

    }

    /**
     * Entries in add order; the layout reads each one together with its neighbours.
     */
    private List<PaneElement> rows = new LinkedList<PaneElement>();
    /**
     * Name of the current group. It changes only when a new non-empty name arrives, so widgets
     * without a fieldGroup stay in the last group.
     */
    private String oldFieldGroup = "";
    /**
     * Created lazily on the first grouped component; null means the pane has no groups.
     */
    private Map<String, List<ULCComponent>> groupToWidgetMap;
    private Map<String, ULCFormSeparator> groupMap;

    public DefaultMaintenancePaneImpl() {
        delegate = new ULCBoxPane(COLUMNS_COUNT, 0);
        delegate.setBorder(BorderFactory.createEmptyBorder(VER_GAP, HOR_GAP, VER_GAP,
                HOR_GAP));
    }

    private class FormSeparatorListener implements IActionListener {
        private String groupName;

        private FormSeparatorListener(String groupName) {
            super();
            this.groupName = groupName;
        }

        public void actionPerformed(ActionEvent event) {
            // The action command is parsed as a boolean, so "true" shows the group's widgets and
            // any other command hides them.
            setVisibleGroupWidgets(groupName, Boolean.parseBoolean(event
                    .getActionCommand()));
        }
    }

    private void setVisibleGroupWidgets(String groupName, boolean visible) {
        List<ULCComponent> comps = groupToWidgetMap.get(groupName);
        if (comps != null) {
            for (ULCComponent comp : comps) {
                comp.setVisible(visible);
            }
        }
    }

    private boolean addGroup(String fieldGroup) {
        // A null, empty or repeated group name adds nothing, so consecutive widgets naming the
        // same group share one separator.
        if (fieldGroup != null && fieldGroup.length() != 0
                && !fieldGroup.equals(oldFieldGroup)) {
            oldFieldGroup = fieldGroup;
            ULCFormSeparator group = new ULCFormSeparator();
            group.setName(fieldGroup);
            group.setTitle(fieldGroup);
            group.addActionListener(new FormSeparatorListener(fieldGroup));
            // The separator is recorded as a long entry without a label, and it is never linked to
            // a group itself.
            createElement(false, true /* group */, group, null);
            if (groupMap == null) {
                groupMap = new HashMap<String, ULCFormSeparator>();
            }
            groupMap.put(fieldGroup, group);
            return true;
        }
        return false;
    }

    private void linkWidgetWithGroup(ULCComponent component) {
        if (component != null && !StringUtils.stringNullOrEmpty(oldFieldGroup)
                && !(component instanceof ULCFormSeparator)) {
            if (groupToWidgetMap == null) {
                groupToWidgetMap = new HashMap<String, List<ULCComponent>>();
            }
            List<ULCComponent> comps = groupToWidgetMap.get(oldFieldGroup);
            if (comps == null) {
                comps = new ArrayList<ULCComponent>();
                groupToWidgetMap.put(oldFieldGroup, comps);
            }
            comps.add(component);
        }
    }

    private void createElement(boolean sameLine, boolean isLongField,
            ULCComponent component, ULCLabel label) {
        PaneElement e = new PaneElement();
        e.component = component;
        e.label = label;
        e.sameLine = sameLine;
        e.isLongField = isLongField;
        rows.add(e);
        if (label != null) {
            linkWidgetWithGroup(label);
        }
        linkWidgetWithGroup(component);
    }

    private void addLabel(ULCBoxPane panel, ULCLabel label) {
        if (label != null) {
            panel.add(0.0, 0.0, ULCBoxPane.BOX_RIGHT_TOP, label);
        } else {
            // With no label the label cell is left empty, so the field still lands in its own
            // column.
            panel.skip(1);
        }
    }

    private static boolean isVerticalExpandedWidget(ULCComponent component) {
        return component instanceof ULCScrollPane
                || component instanceof ULCTable
                || component instanceof ULCTextArea;
    }

    private void addField(ULCBoxPane panel, int span, ULCComponent component) {
        boolean isVerticalExpandedWidget = isVerticalExpandedWidget(component);
        // Scroll panes, tables and text areas take vertical weight 100 and fill their cell, so
        // they absorb extra height; other fields only stretch horizontally.
        int verticalWeight = isVerticalExpandedWidget ? 100 : 0;
        String alignment = isVerticalExpandedWidget ? ULCBoxPane.BOX_EXPAND_EXPAND
                : ULCBoxPane.BOX_EXPAND_TOP;
        // A span of -1 places the field in a single column.
        if (span == -1) {
            panel.add(1.0, verticalWeight, alignment, component);
        } else {
            panel.add(span, 1.0, verticalWeight, alignment, component);
        }
    }

    @Override
    public void doEndContainer() {
        for (int i = 0; i < rows.size(); i++) {
            PaneElement e = rows.get(i);
            PaneElement eNext = null, ePrev = null;
            if (i + 1 < rows.size()) {
                eNext = rows.get(i + 1);
            }
            if (i > 0) {
                ePrev = rows.get(i - 1);
            }
            // When the next entry shares this line, this entry takes only a label and one field
            // cell and leaves the rest of the row to the next entry.
            if (eNext != null && eNext.sameLine) {
                addLabel(delegate, e.label);
                addField(delegate, -1, e.component);
            } else {
                if (e.component instanceof ULCFormSeparator) {
                    // A group separator spans all four columns.
                    delegate.add(COLUMNS_COUNT, ULCBoxPane.BOX_EXPAND_TOP,
                            e.component);
                } else {
                    addLabel(delegate, e.label);
                    if (e.isLongField) {
                        // The previous component's column cannot be both below 2 and at least 2.
                        // So this branch is taken only when the entry is sameLine and the previous
                        // component sits in column 0 or 1 with a span under 3. The field then
                        // takes one column; otherwise it spans the remaining three columns of the
                        // row.
                        if (ePrev != null
                                && (delegate.getColumnOf(ePrev.component) < COLUMNS_COUNT / 2
                                        && delegate
                                                .getHorizontalSpanOf(ePrev.component) < COLUMNS_COUNT - 1 && (delegate
                                        .getColumnOf(ePrev.component) >= COLUMNS_COUNT / 2 || e.sameLine))) {
                            addField(delegate, -1, e.component);
                        } else {
                            addField(delegate, COLUMNS_COUNT - 1, e.component);
                        }
                    } else {
                        addField(delegate, -1, e.component);
                        // A short field in column 1 closes its row by skipping the two right-hand
                        // cells. For example, a label in column 0 and a field in column 1 leave
                        // columns 2 and 3 skipped, while a field in column 3 already ends the row.
                        if (delegate.getColumnOf(e.component) < COLUMNS_COUNT / 2) {
                            delegate.skip(2);
                        }
                    }
                }
            }
        }
        // A full-width strut with expand alignment takes the leftover height, so the rows stay at
        // the top.
        delegate.add(COLUMNS_COUNT, ULCBoxPane.BOX_EXPAND_EXPAND,
                ULCFiller.createVerticalStrut(1));
        if (groupToWidgetMap != null) {
            UIProfile profile = view.getUIProfile();
            for (String groupName : groupToWidgetMap.keySet()) {
                boolean visible = profile.getProperty(
                        FIELD_GROUP_VISIBLE_PROPERTY_PREFIX + groupName, true);
                // Groups saved as hidden get their widgets hidden and expand() called on their
                // separator. Groups with no saved entry default to shown and are left as laid out.
                if (!visible) {
                    setVisibleGroupWidgets(groupName, visible);
                    ULCFormSeparator sep = groupMap.get(groupName);
                    if (sep != null) {
                        sep.expand();
                    }
                }
            }
        }
    }

    @Override
    protected void doDispose() {
        // Visibility is taken from the first component of each group, since the whole group is
        // toggled together.
        if (groupToWidgetMap != null) {
            UIProfile profile = view.getUIProfile();
            for (String groupName : groupToWidgetMap.keySet()) {
                List<ULCComponent> comps = groupToWidgetMap.get(groupName);
                if (comps != null && comps.size() != 0) {
                    profile.setProperty(FIELD_GROUP_VISIBLE_PROPERTY_PREFIX
                            + groupName, comps.get(0).isVisible());
                }
            }
        }
        if (groupMap != null) {
            groupMap.clear();
        }
        if (groupToWidgetMap != null) {
            groupToWidgetMap.clear();
        }
    }

    @Override
    protected void doAdd(Widget widget, Widget widgetLabel, Element element) {
        boolean sameLine = XMLUtils.checkBoolean(element
                .attributeValue("sameLine"), false);
        // An explicit longField attribute overrides widget.isLong().
        String longFieldAttr = element.attributeValue("longField");
        boolean isLongField = false;
        if (longFieldAttr == null) {
            isLongField = widget.isLong();
        } else {
            isLongField = XMLUtils.checkBoolean(longFieldAttr);
        }
        if (addGroup(UIUtils.loadL10nText(element
                .attributeValue("fieldGroup")))) {
            // Forcing sameLine off keeps the new separator in its own full-width row. Otherwise a
            // sameLine successor would make the separator take only a label cell and one field
            // cell.
            sameLine = false;
        }
        createElement(sameLine, isLongField, (ULCComponent) widget
                .getDelegate(),
                widgetLabel == null ? null : (ULCLabel) widgetLabel
                        .getDelegate());
    }
}
