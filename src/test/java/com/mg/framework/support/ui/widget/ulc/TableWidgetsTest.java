/*
 * Tests the ULC table widgets that ExampleForm builds from XML: a maintenance table, header
 * sorting on several columns, how source model events reach a sorted view, the plain table's
 * first-row selection, and the fallbacks for odd values. Orders is both the table model and the
 * controller adapter, and it records the selected rows and each action call. Each test therefore
 * drives the ULCTable delegate and then checks what reached Orders. The delegate is driven through
 * selection calls, header clicks (click), bound keys (key) and popup items (item). realRows turns
 * the view order into model rows so that sort results can be compared. view and xml are inherited
 * from FormFixture.
 */
package com.mg.framework.support.ui.widget.ulc;

import static org.junit.Assert.*;

import com.mg.framework.api.ui.CustomActionDescriptor;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.example.ExampleForm;
import com.mg.framework.example.ExampleView;
import com.mg.framework.support.ui.widget.MaintenanceTableControllerAdapter;
import com.mg.framework.support.ui.widget.MaintenanceTableModel;
import com.mg.framework.support.ui.widget.TableColumnInfo;
import com.mg.framework.support.ui.widget.TableModel;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.table.DefaultTableCellRenderer;
import com.ulcjava.base.application.util.KeyStroke;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class TableWidgetsTest extends FormFixture {

    /** A maintenance table's controller and model: rows of name, amount, city, and its calls. */
    public static class Orders extends MaintenanceTableModel implements MaintenanceTableControllerAdapter {
        /**
         * Each row holds its values in column-info order (name, amount, city), not in visible
         * order; tests change it directly and then fire the matching model event.
         */
        public final List<Object[]> rows = new ArrayList<Object[]>();
        /**
         * Controller actions in the order the widget invoked them, so one comparison checks both
         * which actions ran and that disabled ones did not.
         */
        public final List<String> calls = new ArrayList<String>();
        /**
         * Last model rows handed to setSelectedRows; it stays null until the widget reports a
         * selection, which the empty-model test relies on.
         */
        public int[] selected;

        public Orders(Object[]... data) {
            super(new ArrayList<TableColumnInfo>(Arrays.asList(new TableColumnInfo("name", "Name", 75, String.class),
                    new TableColumnInfo("amount", "Amount", 75, Integer.class),
                    new TableColumnInfo("city", "City", 75, String.class))));
            rows.addAll(Arrays.asList(data));
        }

        public TableModel getModel() { return this; }
        public void setSelectedRows(int[] rows) { selected = rows; }
        public int getRowCount() { return rows.size(); }
        public Object getValueAt(int row, int column) {
            // The view column is mapped to its column info and then to that info's position in the
            // full list, so after setVisibleColumns(name, city) view column 1 reads index 2, the
            // city.
            return rows.get(row)[getColumnInfos().indexOf(getVisibleColumn(column))];
        }
        public Serializable[] getSelectedPrimaryKeys() { return null; }
        public void add() { calls.add("add"); }
        public void edit() { calls.add("edit"); }
        public void erase() { calls.add("erase"); }
        public void view() { calls.add("view"); }
        /**
         * The deep flag is kept apart so the Shift+F4 key, expected to clone deeply, shows up as
         * "deepClone".
         */
        public void clone(boolean deep) { calls.add(deep ? "deepClone" : "clone"); }
        public void refresh() { calls.add("refresh"); }
        public void setRestriction() { calls.add("restriction"); }
        public void setup() { calls.add("setup"); }
        public void print() { calls.add("print"); }
        public CustomActionDescriptor[] getCustomUserActions() { return null; }
        public Object getService() { return null; }
    }

    /**
     * Amount has a tie (3 for b and c) and a null (d), and city repeats Oslo, so tie order and
     * null placement show in the sort results.
     */
    public static Object[][] sample() {
        return new Object[][] { {"b", 3, "Oslo"}, {"a", 1, "Rome"}, {"c", 3, "Paris"}, {"d", null, "Oslo"} };
    }

    /** Builds a widget as a form does: through the factory from its XML element. */
    public static Widget buildWidget(ExampleView view, String type, String name) throws Exception {
        // The field metadata map is empty; the name attribute becomes the delegate's component
        // name and, as the profile test shows, the prefix of the UI profile keys read for that
        // widget.
        return new ExampleForm(view, new HashMap<String, FieldMetadata>())
                .build(xml("<jfd:" + type + " name='" + name + "'/>"));
    }

    public static MaintenanceTableImpl table(ExampleView view, Orders orders) throws Exception {
        MaintenanceTableImpl widget = (MaintenanceTableImpl) buildWidget(view, "maintenanceTable", "orders");
        // Orders is passed once and serves as both model and controller.
        widget.setAdapter(orders);
        return widget;
    }

    /** A click on a column header: the command is the column's view index. */
    public static void click(ULCTable table, int viewColumn, int modifiers) {
        // Every header listener is called directly with the view index as its command; the
        // modifiers separate a plain click, which replaces the sort, from a Ctrl click, which adds
        // a column.
        for (IActionListener listener : table.getTableHeader().getActionListeners()) {
            listener.actionPerformed(new ActionEvent(table.getTableHeader(), String.valueOf(viewColumn), modifiers));
        }
    }

    public static int[] realRows(ULCTable table) {
        // Every view row is passed in as selected, so the result lists, for view rows 0 to n-1,
        // the model row each one shows; sorting the sample by amount ascending gives {3, 1, 0, 2}.
        int[] rows = new int[table.getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
        return AbstractTable.getSelectedRows(table, rows);
    }

    public static void key(ULCComponent component, int code, int modifiers) {
        // Runs the action bound to the keystroke, which lets tests check which keys are bound and
        // which are ignored while read-only.
        component.getActionForKeyStroke(KeyStroke.getKeyStroke(code, modifiers)).actionPerformed(new ActionEvent(component, null, 0));
    }

    public static ULCMenuItem item(ULCComponent component, String name) {
        for (ULCComponent c : component.getComponentPopupMenu().getComponents()) {
            if (name.equals(c.getName())) {
                return (ULCMenuItem) c;
            }
        }
        // A missing item fails the test, with the item's name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void maintenanceTableShowsSelectsAndActsForTheController() throws Exception {
        Orders orders = new Orders(sample());
        MaintenanceTableImpl widget = table(view, orders);
        ULCTable table = widget.getDelegate();
        assertEquals("orders", table.getName());
        assertEquals(3, table.getColumnCount());
        assertEquals("Amount", table.getColumnName(1));
        assertEquals(Integer.class, table.getColumnClass(1));
        // No sort is active yet, so view row 2 is model row 2, the Paris row.
        assertEquals("Paris", table.getValueAt(2, 2));

        table.setRowSelectionInterval(1, 2);
        assertArrayEquals(new int[] {1, 2}, orders.selected);
        orders.rows.add(new Object[] {"e", 2, "Bern"});
        // The row is added to the list before the insert event is fired, so the table reads the
        // new row when it is notified.
        orders.fireTableRowsInserted(4, 4);
        assertEquals(5, table.getRowCount());
        assertEquals("e", table.getValueAt(4, 0));

        for (ULCComponent menuItem : table.getComponentPopupMenu().getComponents()) {
            // Every menu item in the popup is expected to carry an icon; components that are not
            // menu items are skipped.
            assertTrue(!(menuItem instanceof ULCMenuItem) || ((ULCMenuItem) menuItem).getIcon() != null);
        }
        item(table, "editMenuItem").doClick();
        // Shift+F4 is expected to trigger a deep clone.
        key(table, KeyEvent.VK_F4, InputEvent.SHIFT_MASK);
        widget.setReadOnly(true);
        assertTrue(widget.isReadOnly());
        assertFalse(item(table, "cloneMenuItem").isEnabled());
        assertTrue(item(table, "viewMenuItem").isEnabled());
        // While read-only, Insert must not reach add but Ctrl+F2 still calls view; the single
        // "add" in the expected calls comes from the Insert after read-only is lifted.
        key(table, KeyEvent.VK_INSERT, 0);
        key(table, KeyEvent.VK_F2, InputEvent.CTRL_MASK);
        widget.setReadOnly(false);
        key(table, KeyEvent.VK_INSERT, 0);
        assertEquals(Arrays.asList("edit", "deepClone", "view", "add"), orders.calls);
    }

    @Test
    public void headerClicksSortBySeveralColumnsAndKeepTheSelectedRecords() throws Exception {
        Orders orders = new Orders(sample());
        ULCTable table = table(view, orders).getDelegate();
        SortedTableModel model = (SortedTableModel) table.getModel();
        table.setRowSelectionInterval(0, 1);

        // A plain click on Amount sorts ascending with the null first and ties in model order, d,
        // a, b, c giving {3, 1, 0, 2}; the selected records b and a move to view rows 2 and 1.
        click(table, 1, 0);
        assertArrayEquals(new int[] {3, 1, 0, 2}, realRows(table));
        assertArrayEquals(new int[] {1, 2}, table.getSelectedRows());
        // A second click on the same column turns the sort to descending; ties still keep model
        // order (0 before 2) and the null goes last, giving {0, 2, 1, 3}.
        click(table, 1, 0);
        assertArrayEquals(new int[] {0, 2, 1, 3}, realRows(table));
        // Ctrl adds City as a second key under the current descending direction: among the
        // amount-3 rows Paris (2) comes before Oslo (0), giving {2, 0, 1, 3}.
        click(table, 2, InputEvent.CTRL_MASK);
        assertArrayEquals(new int[] {2, 0, 1, 3}, realRows(table));
        assertArrayEquals(new int[] {1, 2}, model.getSortedColumns());
        assertFalse(model.isAscending());
        // getMappedRow takes a model row and gives its view row: model row 0 is shown at view row
        // 1, and a row beyond the model gives -1.
        assertEquals(1, model.getMappedRow(0));
        assertEquals(-1, model.getMappedRow(7));
        assertNull(table.getColumnModel().getColumn(0).getHeaderRenderer());
        // Only sorted columns get a header renderer.
        assertNotNull(table.getColumnModel().getColumn(2).getHeaderRenderer());
        // A Ctrl click on a column already in the sort flips the direction of the whole sort back
        // to ascending; City then puts b (Oslo) before c (Paris), giving {3, 1, 0, 2}.
        click(table, 2, InputEvent.CTRL_MASK);
        assertArrayEquals(new int[] {3, 1, 0, 2}, realRows(table));
        assertTrue(model.isAscending());

        // After the move the view columns are Amount, City, Name, so view index 2 is model column
        // 0.
        table.moveColumn(0, 2);
        click(table, 2, 0);
        // The header command is a view index, which the sort turns into model column 0; the plain
        // click drops both earlier keys.
        assertArrayEquals(new int[] {0}, model.getSortedColumns());
        assertArrayEquals(new int[] {1, 0, 2, 3}, realRows(table));
        assertNull(table.getColumnModel().getColumn(0).getHeaderRenderer());
        // The selection still follows records b and a, which sit at view rows 1 and 0 once sorted
        // by name.
        assertArrayEquals(new int[] {0, 1}, table.getSelectedRows());
        int[] selected = orders.selected.clone();
        // The controller's rows are compared as a set, since their order follows the view.
        Arrays.sort(selected);
        assertArrayEquals(new int[] {0, 1}, selected);
    }

    @Test
    public void sourceChangesKeepTheSortAndAStructureChangeDropsIt() throws Exception {
        Orders orders = new Orders(sample());
        ULCTable table = table(view, orders).getDelegate();
        // Ascending by amount, as in the header test: {3, 1, 0, 2}.
        click(table, 1, 0);
        assertNotNull(((DefaultTableCellRenderer) table.getColumnModel().getColumn(1).getHeaderRenderer()).getIcon());
        table.setRowSelectionInterval(1, 1);
        // View rows 1 and 3 are model rows 1 and 2 (a and c).
        table.addRowSelectionInterval(3, 3);
        orders.rows.add(new Object[] {"e", 2, "Rome"});
        orders.fireTableRowsInserted(4, 4);
        // The active sort places the new row e (amount 2) between a (1) and b (3) rather than at
        // the end, giving {3, 1, 4, 0, 2}; the controller still gets model rows 1 and 2.
        assertArrayEquals(new int[] {3, 1, 4, 0, 2}, realRows(table));
        assertArrayEquals(new int[] {1, 2}, orders.selected);
        orders.rows.get(1)[1] = 9;
        orders.fireTableCellUpdated(1, 1);
        // Raising a's amount to 9 moves model row 1 to the end; the controller now gets {2, 1},
        // the selected rows in view order.
        assertArrayEquals(new int[] {3, 4, 0, 2, 1}, realRows(table));
        assertArrayEquals(new int[] {2, 1}, orders.selected);
        orders.rows.remove(0);
        orders.fireTableRowsDeleted(0, 0);
        // Removing model row 0 drops it and lowers each later index by one, so {3, 4, 2, 1}
        // becomes {2, 3, 1, 0} and the selection {2, 1} becomes {1, 0}.
        assertArrayEquals(new int[] {2, 3, 1, 0}, realRows(table));
        assertArrayEquals(new int[] {1, 0}, orders.selected);

        // Changing the visible columns counts as a structure change: the sort is dropped, rows
        // return to model order, and City moves to view column 1.
        orders.setVisibleColumns(Arrays.asList("name", "city"));
        assertEquals(2, table.getColumnCount());
        assertEquals("City", table.getColumnName(1));
        assertEquals(0, ((SortedTableModel) table.getModel()).getSortedColumns().length);
        assertArrayEquals(new int[] {0, 1, 2, 3}, realRows(table));
        // TableCellRenderer here is the class of this widget package, not a ULC type.
        assertTrue(table.getColumnModel().getColumn(1).getCellRenderer() instanceof TableCellRenderer);
    }

    @Test
    public void plainTableShowsTheControllerModelAndSelectsItsFirstRow() throws Exception {
        Orders orders = new Orders(sample());
        TableImpl widget = (TableImpl) buildWidget(view, "table", "lines");
        widget.setAdapter(orders);
        assertEquals("Rome", widget.getDelegate().getValueAt(1, 2));
        // Given a model, the plain table selects its first row and reports it to the controller.
        assertArrayEquals(new int[] {0}, widget.getDelegate().getSelectedRows());
        assertArrayEquals(new int[] {0}, orders.selected);

        // A profile value under the widget name plus "__MG_SORTED_COLUMNS" restores a sort on
        // column 1 (amount) for the widget built next, whose name is "sorted".
        view.getUIProfile().setProperty("sorted.__MG_SORTED_COLUMNS", 1);
        Orders sorted = new Orders(sample());
        ((TableImpl) buildWidget(view, "table", "sorted")).setAdapter(sorted);
        // Ascending by amount, the first view row is d, model row 3, so that is the row reported.
        assertArrayEquals(new int[] {3}, sorted.selected);

        Orders empty = new Orders();
        ((TableImpl) buildWidget(view, "table", "empty")).setAdapter(empty);
        // With no rows nothing is selected and setSelectedRows is not called.
        assertNull(empty.selected);
    }

    @Test
    public void modelAdapterShowsDecoratedValuesAndNeutralValuesOnFailure() throws Exception {
        Orders orders = new Orders(sample()) {
            public Object getDecoratorValueAt(int row, int column) {
                // Only column 1 gets decorated text; the other columns return null and are
                // expected to show the plain value.
                return column == 1 ? "#" + getValueAt(row, column) : null;
            }
            public Object getValueAt(int row, int column) {
                if (row == 3 && column == 2) {
                    // One cell fails so the test can check that the table shows the error text
                    // instead of failing.
                    throw new IllegalStateException("lost");
                }
                return super.getValueAt(row, column);
            }
            public String getColumnName(int column) {
                return column == 2 ? null : super.getColumnName(column);
            }
            public Class<?> getColumnClass(int column) {
                return column == 2 ? null : super.getColumnClass(column);
            }
        };
        ULCTable table = table(view, orders).getDelegate();
        assertEquals("#3", table.getValueAt(0, 1));
        assertEquals("b", table.getValueAt(0, 0));
        // The failing cell shows the exception's toString.
        assertEquals("java.lang.IllegalStateException: lost", table.getValueAt(3, 2));
        assertEquals("", table.getColumnName(2));
        // A null column name shows as an empty string and a null column class as Object.
        assertEquals(Object.class, table.getColumnClass(2));
    }
}
