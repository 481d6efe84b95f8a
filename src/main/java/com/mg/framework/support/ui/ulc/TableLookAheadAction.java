/*
 * Opens a FindDialog on a table either when a letter or digit is typed or when the action fires.
 * Each new dialog is added to a set shared with the caller, and that set is also handed to the
 * dialog. The key path passes the typed character as the initial search text, while the action
 * path passes null. Both paths skip empty tables and tables with no selected column.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.support.ui.UIUtils;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.KeyEvent;
import com.ulcjava.base.application.event.serializable.IActionListener;
import com.ulcjava.base.application.event.serializable.IKeyListener;

import java.util.Set;

public class TableLookAheadAction implements IKeyListener, IActionListener
{
    private ULCTable mTable;
    private Set<FindDialog> mDialogsList;

    public TableLookAheadAction(ULCTable table, Set<FindDialog> dialogsList)
    {
        mTable = table;
        mDialogsList = dialogsList;
    }

    @Override
    public void keyTyped(KeyEvent event)
    {
        try
        {
            // An empty table has nothing to search.
            if (mTable.getRowCount() == 0)
            {
                return;
            }

            int column = mTable.getSelectedColumn();
            int row = mTable.getSelectedRow();
            // Needs a selected column to search in; keys in an editable selected cell go to editing instead.
            if (column == -1 || row != -1 && mTable.isCellEditable(row, column))
            {
                return;
            }

            if (event.isAltDown() || event.isAltGraphDown() || event.isControlDown() || event.isMetaDown())
            {
                return;
            }

            char keyChar = event.getKeyChar();
            // Only letters and digits open the dialog; space, punctuation and control characters
            // are ignored.
            if ('\uffff' == keyChar || !Character.isLetterOrDigit(keyChar))
            {
                return;
            }

            FindDialog findDialog = new FindDialog(mTable);
            // The dialog is registered in the shared set before execute runs.
            mDialogsList.add(findDialog);
            findDialog.execute(new String(new char[]
            {
                keyChar
            }), mDialogsList);
        }
        catch (Throwable e)
        {
            UIUtils.handleException(e);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            if (mTable.getRowCount() == 0)
            {
                return;
            }

            int column = mTable.getSelectedColumn();
            // Unlike the key path, this path does not skip editable selected cells.
            if (column == -1)
            {
                return;
            }

            FindDialog findDialog = new FindDialog(mTable);
            mDialogsList.add(findDialog);
            findDialog.execute(null, mDialogsList);

        }
        catch (Throwable e)
        {
            UIUtils.handleException(e);
        }
    }
}
