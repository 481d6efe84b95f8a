/*
 * Binds a ULC table to a controller adapter and keeps the user's column layout across sessions.
 * setAdapter initializes the table, restores the saved layout and selects the first row when there
 * is data; doDispose saves the layout after the parent's cleanup.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.ControllableWidget;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.TableControllerAdapter;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.util.Dimension;

public class TableImpl extends AbstractTable implements ControllableWidget
{

	private TableControllerAdapter tableAdapter;
	
	public TableImpl()
	{
		this.delegate = new ULCTable();
		// Gives the scrollable viewport a small preferred size of 100 by 100.
		this.delegate.setPreferredScrollableViewportSize(
				new Dimension(100, 100));
	}
	
	@Override
	protected void doDispose()
	{
		super.doDispose();
		ULCUtils.saveTableLayout(view, delegate);
	}

	@Override
	public void setAdapter(Object adapter)
	{
		tableAdapter = (TableControllerAdapter)adapter;
		initTable(tableAdapter);
		// The layout is restored only after initTable has set up the table from the adapter.
		ULCUtils.restoreTableLayout(view, delegate);
		
		if (delegate.getModel().getRowCount() > 0)
		{
			// Selects only row 0 and only when the model has rows, since an empty table has no
			// interval to select.
			delegate.setRowSelectionInterval(0, 0);
		}
	}
	
}
