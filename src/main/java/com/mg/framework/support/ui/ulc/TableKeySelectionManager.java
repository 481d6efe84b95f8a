/*
 * Implements type-to-find on a table. Printable keystrokes without modifiers build up a prefix,
 * and the first row whose value in the selected column starts with that prefix, ignoring case, is
 * selected and scrolled into view. The prefix is reset after a pause longer than MAX_DELAY or when
 * the selected column changes. Keys are ignored when no column is selected or the selected cell is
 * editable.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.KeyEvent;
import com.ulcjava.base.application.event.serializable.IKeyListener;
import com.ulcjava.base.application.table.ITableModel;

/**
 * Select table records by key presses
 */
public class TableKeySelectionManager implements IKeyListener
{
    /**
     * This is in milliseconds: typing "a" then "b" within 1.5 s searches "ab", while a 2 s gap
     * before "b" searches "b" alone.
     */
    private static final int MAX_DELAY = 1500;

    private ULCTable mTable;
    /**
     * The value -1 means no column has been searched yet.
     */
    private int mColumn = -1;

    private long mLastMillis;
    private StringBuilder mLastEnteredChars;

    public TableKeySelectionManager(ULCTable table)
    {
        mTable = table;

        mLastMillis = 0;
        mLastEnteredChars = new StringBuilder();
    }

    @Override
    public void keyTyped(KeyEvent event)
    {
        try
        {
            if (event.isAltDown() || event.isAltGraphDown() || event.isControlDown() || event.isMetaDown())
            {
                return;
            }

            char keyChar = event.getKeyChar();
            // skip undefined, escape, delete, tab and enter
            if ('\uffff' == keyChar || '\u001b' == keyChar || '\u007f' == keyChar
                    || '\t' == keyChar || '\n' == keyChar)
            {
                return;
            }

            int column = mTable.getSelectedColumn();
            int row = mTable.getSelectedRow();
            // An editable selected cell keeps the keystroke for editing; with a column selected
            // but no row, the search still runs.
            if (column == -1 || (row != -1 && mTable.isCellEditable(row, column)))
            {
                return;
            }

            if ((System.currentTimeMillis() - mLastMillis) > MAX_DELAY)
            {
                mLastEnteredChars.setLength(0);
            }

            if (mColumn != column)
            {
                mColumn = column;
                mLastEnteredChars.setLength(0);
            }

            // The timestamp is taken after the reset checks, so each key measures the gap from the
            // previous accepted key.
            mLastMillis = System.currentTimeMillis();
            mLastEnteredChars.append(keyChar);

            ITableModel model = mTable.getModel();
            int idx = -1;
            // This is a linear scan from the top, and the first match wins; null values and
            // strings shorter than the prefix are skipped. Example: for prefix "ab" with rows "A"
            // and "Abc", row 0 is too short and row 1 matches.
            for (int i = 0; i < model.getRowCount(); i++)
            {
                Object value = model.getValueAt(i, column);
                if (value == null)
                {
                    continue;
                }
                String str = value.toString();
                if (str.length() < mLastEnteredChars.length())
                {
                    continue;
                }
                str = str.substring(0, mLastEnteredChars.length());
                int compare = str.compareToIgnoreCase(mLastEnteredChars.toString());
                if (compare == 0)
                {
                    idx = i;
                    break;
                }
            }

            if (idx != -1)
            {
                int selectedIdx = mTable.getSelectedRow();
                // Selection is only changed when it differs, but the cell is scrolled into view
                // every time.
                if (selectedIdx != idx)
                {
                    mTable.setRowSelectionInterval(idx, idx);
                }
                mTable.scrollCellToVisible(idx, column);
            }
            else
            {
                // If nothing matches, the row selection is cleared rather than left on a stale row.
                // The column stays selected, so typing goes on searching it.
                mTable.getSelectionModel().clearSelection();
            }
        }
        catch (Throwable e)
        {
            // Errors go to UIUtils.handleException instead of propagating out of the key listener.
            UIUtils.handleException(e);
        }
    }
}
