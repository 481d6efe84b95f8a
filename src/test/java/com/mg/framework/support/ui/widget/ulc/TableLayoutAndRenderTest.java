/*
 * Tests for the ULC table widgets, using the Orders adapter, sample data and the helpers
 * statically imported from TableWidgetsTest. One test saves column layout and sorting to the
 * profile on dispose and checks that a later build restores them. Another checks how render
 * parameters are mapped from view rows to model rows and applied. The last checks row striping
 * under a look and feel named Substance, and the integer renderer and editor.
 */
package com.mg.framework.support.ui.widget.ulc;

import static com.mg.framework.support.ui.widget.ulc.TableWidgetsTest.*;
import static org.junit.Assert.*;

import com.mg.framework.api.ui.Color;
import com.mg.framework.api.ui.Font;
import com.mg.framework.api.ui.HorizontalAlignment;
import com.mg.framework.api.ui.widget.TableCellRenderParameters;
import com.mg.framework.example.ExampleView;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.UIProperties;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCNumberDataType;
import com.ulcjava.base.shared.IDefaults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class TableLayoutAndRenderTest extends FormFixture {

    @Test
    public void layoutIsSavedOnDisposeAndRestoredWhenTheFormIsBuiltAgain() throws Exception {
        Orders orders = new Orders(sample());
        MaintenanceTableImpl widget = table(view, orders);
        ULCTable table = widget.getDelegate();
        // Hides the third column, swaps Name and Amount, and widens Amount to 120. The two header
        // clicks leave the sort descending.
        orders.setVisibleColumns(Arrays.asList("name", "amount"));
        table.moveColumn(0, 1);
        table.getColumnModel().getColumn(0).setPreferredWidth(120);
        click(table, 0, 0);
        click(table, 0, 0);
        widget.dispose();
        // Each column is stored under "orders." plus its name as "position,width". Amount is at
        // position 0 with width 120, and Name is at position 1 with width 75.
        assertEquals("name,amount", profile.getProperty("orders.__MG_VISIBLE_COLUMNS"));
        assertEquals("0,120", profile.getProperty("orders.Amount"));
        assertEquals("1,75", profile.getProperty("orders.Name"));
        assertEquals(1, profile.getProperty("orders.__MG_SORTED_COLUMNS", -1));
        assertFalse(profile.getProperty("orders.__MG_ASCENDING_COLUMNS", true));

        Orders again = new Orders(sample());
        table = table(view, again).getDelegate();
        // The restored build hides the third column and applies the saved order, width and
        // descending sort. This gives the model row order 0,2,1,3, and only the sorted column has
        // a header renderer.
        assertFalse(again.getColumnInfos().get(2).isVisible());
        assertEquals(2, table.getColumnCount());
        assertEquals("Amount", table.getColumnName(0));
        assertEquals(120, table.getColumnModel().getColumn(0).getWidth());
        assertEquals("Name", table.getColumnName(1));
        assertArrayEquals(new int[] {0, 2, 1, 3}, realRows(table));
        assertNotNull(table.getColumnModel().getColumn(0).getHeaderRenderer());
        assertNull(table.getColumnModel().getColumn(1).getHeaderRenderer());

        // A view with a null profile must still allow dispose to complete.
        TableImpl plain = (TableImpl) buildWidget(new ExampleView(null), "table", "lines");
        plain.setAdapter(new Orders(sample()));
        plain.dispose();
    }

    @Test
    public void renderParametersApplyOnTheRealRowOrAreDeclined() throws Exception {
        final List<Integer> asked = new ArrayList<Integer>();
        // Stays true only if each call receives parameters reset to their defaults: no background
        // or font, opaque, text visible and an icon-text gap of 4.
        final boolean[] reset = {true};
        Orders orders = new Orders(sample()) {
            public boolean getCellRenderParameters(TableCellRenderParameters p, int column, int row, boolean sel,
                    boolean focus) {
                asked.add(row);
                reset[0] &= p.getBackground() == null && p.getFont() == null && p.isOpaque() && p.isTextVisible()
                        && p.getIconTextGap() == 4;
                // Row 2 throws, row 1 applies styles, and every other row declines.
                if (row == 2) {
                    throw new IllegalStateException("render");
                }
                if (row != 1) {
                    return false;
                }
                p.setBackground(new Color(255, 0, 0, 255));
                p.setFont(new Font("Serif", 1, 14));
                p.setHorizontalAlignment(HorizontalAlignment.RIGHT);
                return true;
            }
        };
        ULCTable table = table(view, orders).getDelegate();
        // After two header clicks, view row 3 maps to model row 1, row 0 to 3 and row 1 to 2. This
        // is why the asked list becomes 1, 3, 2.
        click(table, 0, 0);
        click(table, 0, 0);
        TableCellRenderer renderer = (TableCellRenderer) table.getColumnModel().getColumn(0).getCellRenderer();
        renderer.setForeground(new com.ulcjava.base.application.util.Color(1, 2, 3));

        // Accepted parameters yield a separate component that carries the value, the red
        // background, the 14 point font and right alignment. It keeps the renderer's foreground
        // and vertical alignment.
        DefaultTableCellRenderer cell = (DefaultTableCellRenderer) renderer.getTableCellRendererComponent(table, "a",
                true, false, 3);
        assertNotSame(renderer, cell);
        assertEquals("a", cell.getValue());
        assertEquals(255, cell.getBackground().getRed());
        assertEquals(14, cell.getFont().getSize());
        assertEquals(IDefaults.RIGHT, cell.getHorizontalAlignment());
        assertEquals(3, cell.getForeground().getBlue());
        assertEquals(renderer.getVerticalAlignment(), cell.getVerticalAlignment());
        // Both a declined row and one whose callback threw return the shared renderer itself, so
        // the exception does not reach the caller.
        assertSame(renderer, renderer.getTableCellRendererComponent(table, "d", false, false, 0));
        assertSame(renderer, renderer.getTableCellRendererComponent(table, "c", false, false, 1));
        assertEquals(Arrays.asList(1, 3, 2), asked);
        assertTrue(reset[0]);
    }

    @Test
    public void substanceStripesOddRowsAndIntegerColumnsKeepTheirFormat() throws Exception {
        LookAndFeel old = UIManager.getLookAndFeel();
        // The widget is built while a Metal subclass reports a Substance name. The previous look
        // and feel is restored in finally so later tests are not affected.
        UIManager.setLookAndFeel(new MetalLookAndFeel() {
            public String getName() {
                return "Substance Test";
            }
        });
        ULCTable table;
        try {
            MaintenanceTableImpl widget = (MaintenanceTableImpl) buildWidget(view, "maintenanceTable", "orders");
            widget.getDelegate().setDefaultRenderer(Integer.class, new IntegerTableCellRenderer());
            widget.setAdapter(new Orders(sample()));
            table = widget.getDelegate();
        } finally {
            UIManager.setLookAndFeel(old);
        }
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) table.getColumnModel().getColumn(1).getCellRenderer();
        table.setBackground(new com.ulcjava.base.application.util.Color(255, 255, 255));
        // On a white table, even row 2 stays white while odd row 1 gets the stripe colour, whose
        // green is 244.
        renderer.getTableCellRendererComponent(table, 1, false, false, 2);
        assertEquals(255, renderer.getBackground().getRed());
        renderer.getTableCellRendererComponent(table, 1, false, false, 1);
        assertEquals(244, renderer.getBackground().getGreen());
        // A disabled table, or a table with no background, still yields the colour asserted by
        // blue 249 on odd rows. A plain DefaultTableCellRenderer sets no background at all.
        table.setEnabled(false);
        renderer.getTableCellRendererComponent(table, 1, false, false, 3);
        assertEquals(249, renderer.getBackground().getBlue());
        table.setBackground(null);
        renderer.getTableCellRendererComponent(table, 1, false, false, 1);
        assertEquals(249, renderer.getBackground().getBlue());
        DefaultTableCellRenderer plain = new DefaultTableCellRenderer();
        plain.getTableCellRendererComponent(table, 1, false, false, 1);
        assertNull(plain.getBackground());

        // The integer renderer installed before setAdapter uses an integer number type and the
        // framework's number alignment, while the first column has no data type. The integer
        // editor's text field also uses an integer type.
        assertTrue(((ULCNumberDataType) renderer.getDataType()).isInteger());
        assertEquals(ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(
                UIProperties.getNumberTableCellHorizontalAlignment()), renderer.getHorizontalAlignment());
        assertNull(((DefaultTableCellRenderer) table.getColumnModel().getColumn(0).getCellRenderer()).getDataType());
        ULCTextField editor = (ULCTextField) new IntegerTableCellEditor().getEditorComponent();
        assertTrue(((ULCNumberDataType) editor.getDataType()).isInteger());
    }
}
