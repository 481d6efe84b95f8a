/*
 * Edits a choice among the items of the XML by moving them between an available list on the left
 * and a chosen list on the right. The boolean array chosen is the single source of state.
 * fillLists rebuilds both list models and both position lists from it. Each button, doInit and
 * doSetEditorValue change chosen and then refill, and the value is read back from the chosen
 * positions.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.DefaultListModel;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCList;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dom4j.Element;

/**
 * Two lists, the available and the chosen items of the XML, with buttons that move the selected
 * (">", "<") or all (">>", "<<") items across. Both lists keep the item order. The value is the
 * list of chosen items, or of their positions with useIndex, the default.
 */
public class ShuttleImpl extends AbstractFieldEditor<ULCBoxPane> {
    private boolean useIndex = true;

    private String[] items = new String[0];

    private boolean[] chosen = new boolean[0];

    private ULCList availableList = new ULCList();

    private ULCList chosenList = new ULCList();

    /**
     * Item position of each row of availableList, rebuilt by fillLists. With items A, B, C and B
     * chosen it holds [0, 2], so row 1 means C.
     */
    private List<Integer> availablePositions = new ArrayList<Integer>();

    private List<Integer> chosenPositions = new ArrayList<Integer>();

    private ULCButton[] buttons;

    public ShuttleImpl() {
        // Three cells in one row: the available list, the button column and the chosen list, with
        // the two lists taking the spare space.
        delegate = new ULCBoxPane(3, 1);
        isLong = true;
        buttons = new ULCButton[] { createButton(">", true, false), createButton(">>", true, true),
                createButton("<", false, false), createButton("<<", false, true) };
        ULCBoxPane buttonPane = new ULCBoxPane(true);
        for (ULCButton button : buttons) {
            buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, button);
        }
        delegate.add(1, 1.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCScrollPane(availableList));
        delegate.add(ULCBoxPane.BOX_CENTER_CENTER, buttonPane);
        delegate.add(1, 1.0, 1.0, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCScrollPane(chosenList));
    }

    private ULCButton createButton(String text, final boolean choose, final boolean all) {
        ULCButton button = new ULCButton(text);
        button.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                move(choose, all);
            }
        });
        return button;
    }

    /**
     * Moves the selected items, or all, of one list to the other.
     */
    private void move(boolean choose, boolean all) {
        // Selected row indices of the source list become item positions through this list, which
        // fillLists rebuilds only after all flags are set.
        List<Integer> positions = choose ? availablePositions : chosenPositions;
        if (all) {
            for (Integer position : positions) {
                chosen[position.intValue()] = choose;
            }
        } else {
            for (int index : (choose ? availableList : chosenList).getSelectedIndices()) {
                chosen[positions.get(index).intValue()] = choose;
            }
        }
        fillLists();
    }

    private void fillLists() {
        DefaultListModel available = new DefaultListModel();
        DefaultListModel selected = new DefaultListModel();
        availablePositions.clear();
        chosenPositions.clear();
        for (int i = 0; i < items.length; i++) {
            (chosen[i] ? selected : available).addElement(items[i]);
            (chosen[i] ? chosenPositions : availablePositions).add(Integer.valueOf(i));
        }
        availableList.setModel(available);
        chosenList.setModel(selected);
    }

    @Override
    protected void doInit(Element element) {
        useIndex = XMLUtils.checkBoolean(element.attributeValue("useIndex"), true);
        items = ListImpl.readItems(element);
        // A new array leaves every item unchosen, so any earlier value is dropped when the XML is
        // read again.
        chosen = new boolean[items.length];
        fillLists();
    }

    /**
     * Takes a collection of items, or of positions with useIndex; null chooses nothing.
     */
    @Override
    protected void doSetEditorValue(Object value) {
        for (int i = 0; i < items.length; i++) {
            // A value that is not a Collection fails the cast. Positions out of range and unknown
            // texts simply match no item.
            chosen[i] = value != null && ((Collection<?>) value).contains(useIndex ? Integer.valueOf(i) : items[i]);
        }
        fillLists();
    }

    @Override
    protected Object doGetEditorValue() {
        List<Object> result = new ArrayList<Object>();
        // Results come in item order, not the order given to doSetEditorValue, because fillLists
        // builds chosenPositions by ascending position.
        for (Integer position : chosenPositions) {
            result.add(useIndex ? position : items[position.intValue()]);
        }
        return result;
    }

    @Override
    protected void doSetReadOnly(boolean readOnly) {
        for (ULCButton button : buttons) {
            button.setEnabled(!readOnly);
        }
    }

    @Override
    protected boolean doGetReadOnly() {
        // Checking only the first button is enough, since doSetReadOnly enables or disables all
        // four together.
        return !buttons[0].isEnabled();
    }
}
