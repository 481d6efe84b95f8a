/*
 * Exposes a framework table model as a ULC table model. The constructor registers a listener that
 * turns each change notice from the framework model into the matching ULC event, so the table
 * refreshes whenever the model changes. Each read or write is forwarded to the framework model
 * inside a try block: a failure is logged through the view's logger and a fallback is returned,
 * such as an empty name, zero rows or columns, a non-editable cell or the inherited column class.
 * For values, the decorated value can be preferred over the raw one.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.View;
import com.mg.framework.support.ui.widget.TableControllerAdapter;
import com.mg.framework.support.ui.widget.TableModel;
import com.mg.framework.support.ui.widget.TableModelListener;
import com.mg.framework.utils.StringUtils;
import com.ulcjava.base.application.table.AbstractTableModel;

public class TableModelAdapter extends AbstractTableModel
{

	private TableModel tableModel;
	private View view;
	/**
	 * When true, getValueAt asks the model for a decorated value first.
	 */
	private boolean useDecorated;
	
	public TableModelAdapter(TableControllerAdapter tableAdapter,
			View view, boolean useDecorated)
	{
		this.tableModel = tableAdapter.getModel();
		this.view = view;
		this.useDecorated = useDecorated;
		// The listener holds a reference to this adapter, so the framework model keeps it
		// reachable while registered.
		this.tableModel.addTableModelListener(new TableModelListener()
		{	
			@Override
			public void tableStructureChanged()
			{
				TableModelAdapter.this.fireTableStructureChanged();
			}
			
			@Override
			public void tableRowsUpdated(int fromRow, int toRow)
			{
				TableModelAdapter.this.fireTableRowsUpdated(fromRow, toRow);
			}
			
			@Override
			public void tableRowsInserted(int fromRow, int toRow)
			{
				TableModelAdapter.this.fireTableRowsInserted(fromRow, toRow);
			}
			
			@Override
			public void tableRowsDeleted(int fromRow, int toRow)
			{
				TableModelAdapter.this.fireTableRowsDeleted(fromRow, toRow);
			}
			
			@Override
			public void tableChanged()
			{
				TableModelAdapter.this.fireTableDataChanged();
			}

			@Override
			public void tableCellUpdated(int row, int column)
			{
				TableModelAdapter.this.fireTableCellUpdated(row, column);
			}
		});
	}

	@Override
	public String getColumnName(int column)
	{
		try
		{
			String result = tableModel.getColumnName(column);
			// A null column name becomes an empty string.
			return result == null?StringUtils.EMPTY_STRING:result;
		}
		catch(Throwable t)
		{
			view.getLogger().error("Error during getColumnName", t);
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		try
		{
			Class<?> result = tableModel.getColumnClass(columnIndex);
			// A null class from the model falls back to the inherited column class, also used
			// after a failure.
			return result == null ? super.getColumnClass(columnIndex):result;
		}
		catch(Throwable t)
		{
			view.getLogger().error("Error during getColumnClass", t);
			return super.getColumnClass(columnIndex);
		}
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		try
		{
			// If the decorated value is null or decoration is off, the raw value is used, e.g. a
			// null decoration for row 2 column 1 gives getValueAt(2, 1) of the model.
			Object result = useDecorated ? tableModel.getDecoratorValueAt(row, column):null;
			return result == null ? tableModel.getValueAt(row, column) : result;
		}
		catch (Exception t)
		{
			view.getLogger().error("Error during getValueAt", t);
			// Only Exception is caught here, unlike the other methods; the exception text is shown
			// as the cell value.
			return t.toString();
		}
	}

	@Override
	public int getColumnCount()
	{
		try
		{
			return tableModel.getColumnCount();
		}
		catch(Throwable t)
		{
			view.getLogger().error("Error during getColumnCount", t);
			return 0;
		}
	}

	@Override
	public int getRowCount()
	{
		try
		{
			return tableModel.getRowCount();
		}
		catch(Throwable t)
		{
			view.getLogger().error("Error during getRowCount", t);
		}
		return 0;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		try
		{
			return tableModel.isCellEditable(rowIndex, columnIndex);
		}
		catch(Throwable t)
		{
			view.getLogger().error("Error during isCellEditable", t);
			return false;
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		try
		{
			tableModel.setValueAt(value, rowIndex, columnIndex);
		}
		catch(Throwable t)
		{
			// A failed write is only logged; the table keeps whatever value the model holds.
			view.getLogger().error("Error during setValueAt", t);
		}
	}

}
