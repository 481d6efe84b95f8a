/*
 * Tests FindDialog searching a table column and the type-ahead of TableKeySelectionManager and
 * TableLookAheadAction. setUp builds a two-column table over CITIES, whose second column holds row
 * times ten as text; lowering rows shrinks it. When the table sits in an internal frame, the find
 * window opens as another internal frame on the desktop pane; when the table sits in a dialog, the
 * find window takes a dialog from ULCUtils' pool. The helpers find buttons by their resolved
 * labels and click them as a user would. Misses and wrap-around questions appear in the
 * application's JetAlert and are answered through answer(), and the open set must be empty once
 * every find window has closed.
 */
package com.mg.framework.support.ui.ulc;

import static com.mg.framework.support.ui.ulc.AlertDialogTest.jetAlert;
import static com.mg.framework.support.ui.ulc.AlertDialogTest.text;
import static org.junit.Assert.*;

import com.mg.framework.alert.application.JetAlert;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCContainer;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCInternalFrame;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.KeyEvent;
import com.ulcjava.base.application.table.AbstractTableModel;

import java.awt.event.InputEvent;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Finding in a table column through FindDialog, and type-ahead through TableKeySelectionManager
 * and TableLookAheadAction, as AbstractTable wires them to its table.
 */
public class FindDialogTest {

    /**
     * Mixed case, surrounding spaces and a null cell exercise case, whole-field and any-part
     * matching; the asserted row numbers are indexes into this array.
     */
    private static final String[] CITIES = {"Moscow", "moscow river", "Minsk", " Kiev ", "Omsk", null};

    /**
     * Passed to execute and TableLookAheadAction; the assertions show that a find dialog removes
     * itself from it when closed.
     */
    private final Set<FindDialog> open = new HashSet<FindDialog>();
    private ULCTable table;
    /**
     * getRowCount reads this on every call, so setting it to 0 empties the table without a new
     * model.
     */
    private int rows = CITIES.length;

    @Before
    public void setUp() {
        AlertDialogTest.startApplication();
        table = new ULCTable();
        table.setModel(new AbstractTableModel() {
            public int getRowCount() {
                return rows;
            }

            public int getColumnCount() {
                return 2;
            }

            public String getColumnName(int column) {
                return column == 0 ? "City" : "Code";
            }

            public Object getValueAt(int row, int column) {
                // Column 1 reads "0", "10", … "50", so typing '2' can only match row 2.
                return column == 0 ? CITIES[row] : String.valueOf(row * 10);
            }

            public boolean isCellEditable(int row, int column) {
                // Only the Code cell of the last row is editable.
                return column == 1 && row == 5;
            }
        });
    }

    @After
    public void tearDown() {
        AlertDialogTest.stopApplication();
    }

    /**
     * The desktop pane that startApplication stored in the application context.
     */
    private ULCDesktopPane desktop() {
        return ULCUtils.getApplicationContextValue(ULCDesktopPane.class, ULCUtils.DESKTOP_PANE);
    }

    /** Finds from a table in an internal frame at y 400 on the desktop; returns the find window. */
    private ULCInternalFrame findInFrame(int row, String what) {
        ULCInternalFrame frame = new ULCInternalFrame();
        frame.setLocation(10, 400);
        frame.add(table);
        desktop().add(frame);
        find(row, what);
        // The frame holding the table is the desktop's first component, so the find window added
        // after it is at index 1.
        return (ULCInternalFrame) desktop().getComponents()[1];
    }

    /** Puts the table in a dialog at y 100; returns the pooled dialog the find window will take. */
    private ULCDialog tableInDialog() {
        ULCDialog dialog = new ULCDialog(null, true);
        dialog.setLocation(20, 100);
        dialog.add(table);
        ULCDialog pooled = new ULCDialog(null, true);
        // The pool hands back the last returned dialog first, so the find window must take this
        // dialog, which the caller can then inspect.
        ULCUtils.returnDialog(pooled);
        return pooled;
    }

    private void select(int column, int row) {
        table.setColumnSelectionInterval(column, column);
        // A negative row leaves the row selection as it was, so the search starts with no row
        // selected.
        if (row >= 0) {
            table.setRowSelectionInterval(row, row);
        }
    }

    private void find(int row, String what) {
        // Column 0 is selected, so every find made through this helper searches City.
        select(0, row);
        FindDialog dialog = new FindDialog(table);
        open.add(dialog);
        dialog.execute(what, open);
    }

    private static <T extends ULCComponent> T part(ULCComponent root, Class<T> type, String label) {
        // Depth-first, returning the first match; the label test casts to ULCAbstractButton, so a
        // label only makes sense with a button type, and a null label accepts any component of the
        // type.
        if (type.isInstance(root) && (label == null || label.equals(((ULCAbstractButton) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ULCContainer) {
            for (ULCComponent c : ((ULCContainer) root).getComponents()) {
                T found = part(c, type, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(ULCComponent window, String key) {
        // Throws a NullPointerException if no button carries the resolved label.
        part(window, ULCAbstractButton.class, text(key)).doClick();
    }

    private static ULCTextField what(ULCComponent window) {
        return part(window, ULCTextField.class, null);
    }

    /** Closes the shown alert with the button; returns its message. */
    private static String answer(int button) throws Exception {
        // Fails straight away if no alert is showing, so each answer() also asserts that the
        // search asked something.
        JetAlert jet = jetAlert();
        assertTrue(jet.isVisible());
        String message = jet.getMessage();
        jet.close(button);
        return message;
    }

    private KeyEvent key(char c, int modifiers) {
        return new KeyEvent(table, c, modifiers);
    }

    @Test
    public void findDialogFindsInTheColumnAndCloses() throws Exception {
        // Searching from row 2: First finds row 0, Next row 1, Previous row 0 again, and Back
        // returns to row 2, where the search began.
        ULCInternalFrame window = findInFrame(2, "mo");
        assertTrue(window.isVisible());
        assertEquals("Find in column City", window.getTitle());
        assertEquals(10, window.getX());
        // With the table's frame at x 10, y 400, the find window is expected at x 10, y 250.
        assertEquals(250, window.getY());
        assertEquals("mo", what(window).getText());
        assertSame(part(window, ULCAbstractButton.class, text("FindDialogFirst")), window.getDefaultButton());
        click(window, "FindDialogFirst");
        assertEquals(0, table.getSelectedRow());
        click(window, "FindDialogNext");
        assertEquals(1, table.getSelectedRow());
        click(window, "FindDialogPrevious");
        assertEquals(0, table.getSelectedRow());
        click(window, "FindDialogBack");
        assertEquals(2, table.getSelectedRow());
        click(window, "CloseButton");
        assertFalse(window.isVisible());
        // Closing removes the find window from the desktop, leaving only the table's frame, and
        // drops the dialog from the open set.
        assertEquals(1, desktop().getComponents().length);
        assertTrue(open.isEmpty());

        ULCDialog pooled = tableInDialog();
        // No row is selected; whole-field "kiev" matches " Kiev " in row 3 despite the case and
        // the spaces.
        find(-1, "kiev");
        assertTrue(pooled.isVisible());
        assertEquals(0, pooled.getY());
        click(pooled, "FindDialogWholeField");
        click(pooled, "FindDialogFirst");
        assertEquals(3, table.getSelectedRow());
        AlertDialogTest.closeWindow(pooled);
        assertFalse(pooled.isVisible());
        // Closing by frame empties the pooled dialog and removes its window listeners before it
        // goes back to the pool.
        assertEquals(0, pooled.getComponents().length);
        assertEquals(0, pooled.getWindowListeners().length);
        assertTrue(open.isEmpty());
        assertSame(pooled, ULCUtils.receiveDialog());
    }

    @Test
    public void findModesAndCase() throws Exception {
        ULCInternalFrame window = findInFrame(-1, "MO");
        // Without match case "MO" matches row 0; with match case it misses and only an information
        // alert with the searched text appears, while "mo" finds row 1.
        click(window, "FindDialogFirst");
        assertEquals(0, table.getSelectedRow());
        click(window, "FindDialogMatchCase");
        click(window, "FindDialogFirst");
        assertEquals(text("FindDialogInformation", "MO"), answer(1));
        assertEquals(text("FindDialogInformationTitle"), jetAlert().getTitle());
        what(window).setText("mo");
        click(window, "FindDialogFirst");
        assertEquals(1, table.getSelectedRow());

        click(window, "FindDialogWholeField");
        what(window).setText("kiev");
        // With match case on, whole-field "kiev" misses and "Kiev" finds row 3; with match case
        // off, "MOSCOW" finds only the exact field in row 0.
        click(window, "FindDialogFirst");
        assertEquals(text("FindDialogInformation", "kiev"), answer(1));
        what(window).setText("Kiev");
        click(window, "FindDialogFirst");
        assertEquals(3, table.getSelectedRow());
        click(window, "FindDialogMatchCase");
        what(window).setText("MOSCOW");
        click(window, "FindDialogFirst");
        assertEquals(0, table.getSelectedRow());

        click(window, "FindDialogAnyPartField");
        // Any-part mode disables match case, yet "SK" misses while "sk" finds Minsk, so this mode
        // compares case as typed.
        assertFalse(part(window, ULCAbstractButton.class, text("FindDialogMatchCase")).isEnabled());
        what(window).setText("sk");
        click(window, "FindDialogFirst");
        assertEquals(2, table.getSelectedRow());
        what(window).setText("SK");
        click(window, "FindDialogFirst");
        assertEquals(text("FindDialogInformation", "SK"), answer(1));
        click(window, "FindDialogBeginningField");
        assertTrue(part(window, ULCAbstractButton.class, text("FindDialogMatchCase")).isEnabled());
    }

    @Test
    public void aMissAsksToWrapAround() throws Exception {
        // From row 4 nothing below matches "mos", so Next asks whether to start from the
        // beginning; answering with the second button keeps row 4, and with the first button the
        // search wraps to row 0.
        ULCInternalFrame window = findInFrame(4, "mos");
        click(window, "FindDialogNext");
        assertEquals(text("FindDialogQuestionTitle"), jetAlert().getTitle());
        assertEquals(text("YesButton"), jetAlert().getFirstButtonLabel());
        assertEquals(text("FindDialogQuestionStart", "mos"), answer(2));
        assertEquals(4, table.getSelectedRow());
        click(window, "FindDialogNext");
        answer(1);
        assertEquals(0, table.getSelectedRow());
        click(window, "FindDialogPrevious");
        // Previous from row 0 asks whether to go on from the end, and the wrapped search finds row
        // 1.
        assertEquals(text("FindDialogQuestionEnd", "mos"), answer(1));
        assertEquals(1, table.getSelectedRow());
        click(window, "FindDialogNext");
        answer(1);
        assertEquals(0, table.getSelectedRow());
        assertFalse(jetAlert().isVisible());

        what(window).setText("zzz");
        click(window, "FindDialogNext");
        // A text that matches nowhere first asks to wrap, and after the answer it shows the
        // not-found information, so the test answers twice.
        answer(1);
        assertEquals(text("FindDialogInformation", "zzz"), answer(1));
        assertFalse(jetAlert().isVisible());
    }

    @Test
    public void typedLettersSelectAndLookAheadOpensTheFindDialog() throws Exception {
        TableKeySelectionManager keys = new TableKeySelectionManager(table);
        select(0, -1);
        // The typed prefix is matched at the start of the City text without regard to case: "m"
        // gives row 0, and "mI" gives Minsk in row 2.
        keys.keyTyped(key('m', 0));
        assertEquals(0, table.getSelectedRow());
        keys.keyTyped(key('I', 0));
        assertEquals(2, table.getSelectedRow());

        ULCDialog pooled = tableInDialog();
        TableLookAheadAction lookAhead = new TableLookAheadAction(table, open);
        // A typed letter opens the find window in the pooled dialog with that letter as the search
        // text.
        lookAhead.keyTyped(key('k', 0));
        assertTrue(pooled.isVisible());
        assertEquals("k", what(pooled).getText());
        assertEquals(1, open.size());
        open.iterator().next().close();
        // The action opens it again with an empty search text, and the open set still holds a
        // single dialog.
        lookAhead.actionPerformed(new ActionEvent(table, null, 0));
        assertTrue(pooled.isVisible());
        assertEquals("", what(pooled).getText());
        assertEquals(1, open.size());
    }

    @Test
    public void typeAheadTimeWindowAndSkippedKeys() throws Exception {
        TableKeySelectionManager keys = new TableKeySelectionManager(table);
        select(0, -1);
        keys.keyTyped(key('m', 0));
        keys.keyTyped(key('o', 0));
        // Quick keystrokes add up: "mo" stays on row 0, and keys with CTRL held or a tab do not
        // change the selection.
        assertEquals(0, table.getSelectedRow());
        keys.keyTyped(key('o', InputEvent.CTRL_DOWN_MASK));
        keys.keyTyped(key('\t', 0));
        assertEquals(0, table.getSelectedRow());
        // After the 1600 ms pause the prefix starts over, so "o" finds Omsk in row 4 and the
        // further "x" ("ox") matches nothing and clears the selection.
        Thread.sleep(1600);
        keys.keyTyped(key('o', 0));
        assertEquals(4, table.getSelectedRow());
        keys.keyTyped(key('x', 0));
        assertEquals(-1, table.getSelectedRow());

        select(1, 5);
        // Type-ahead searches the selected column: from row 5 of Code, '2' keeps row 5, while from
        // row 0 it finds "20" in row 2.
        keys.keyTyped(key('2', 0));
        assertEquals(5, table.getSelectedRow());
        select(1, 0);
        keys.keyTyped(key('2', 0));
        assertEquals(2, table.getSelectedRow());

        tableInDialog();
        TableLookAheadAction lookAhead = new TableLookAheadAction(table, open);
        // None of these keystrokes or actions opens a find window — a dot, ALT held, the Code
        // column selected, no selection, or an empty table — as the final assertion checks.
        lookAhead.keyTyped(key('.', 0));
        lookAhead.keyTyped(key('k', InputEvent.ALT_DOWN_MASK));
        select(1, 5);
        lookAhead.keyTyped(key('k', 0));
        table.clearSelection();
        lookAhead.keyTyped(key('k', 0));
        lookAhead.actionPerformed(new ActionEvent(table, null, 0));
        rows = 0;
        select(0, -1);
        lookAhead.keyTyped(key('k', 0));
        lookAhead.actionPerformed(new ActionEvent(table, null, 0));
        assertTrue(open.isEmpty());
    }
}
