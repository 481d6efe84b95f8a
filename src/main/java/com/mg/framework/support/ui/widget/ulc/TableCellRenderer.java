/*
 * Renders one table column, letting the framework table model change colours, font, alignment,
 * icon and text visibility cell by cell. For each cell it first builds the normal rendering, then
 * resets a shared parameter holder and asks the model to fill it for the cell's model row. If the
 * model declines, the normal result is returned; otherwise a second renderer, created once and
 * reused, is prepared for the cell and configured from the parameters, with any unset value taken
 * from this renderer's own properties.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.Color;
import com.mg.framework.api.ui.Font;
import com.mg.framework.api.ui.HorizontalAlignment;
import com.mg.framework.api.ui.Icon;
import com.mg.framework.api.ui.VerticalAlignment;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.TableModel;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.IRendererComponent;
import com.ulcjava.base.application.ULCTable;

public class TableCellRenderer extends DefaultTableCellRenderer
{

	private static Logger logger = ServerUtils.getLogger(TableCellRenderer.class);
	
	/**
	 * Column index passed to the model, fixed for the lifetime of this renderer.
	 */
	private int column;
	private TableModel tableModel;
	/**
	 * One holder is reused for every cell, so it is reset before each model query.
	 */
	private TableCellRenderParametersImpl renderParams = new TableCellRenderParametersImpl();
	/**
	 * Created on the first cell the model customizes and reused afterwards.
	 */
	private DefaultTableCellRenderer defaultRenderer = null;
	
	public TableCellRenderer(int column, TableModel tableModel)
	{
		this.column = column;
		this.tableModel = tableModel;
	}

	/**
	 * Copies each override onto the second renderer; for a null colour, font, alignment or icon it
	 * copies this renderer's current value instead, which was just set by the super call for the
	 * same cell.
	 */
	private void setupRender()
	{
		Color color = renderParams.getBackground();
		defaultRenderer.setBackground(color != null?
				ULCUtils.frameworkColorToUlcColor(color):getBackground());
		
		color = renderParams.getForeground();
		defaultRenderer.setForeground(color != null?
				ULCUtils.frameworkColorToUlcColor(color):getForeground());

		defaultRenderer.setOpaque(renderParams.isOpaque());
		
		Font font = renderParams.getFont();
		defaultRenderer.setFont(font != null?
				ULCUtils.frameworkFontToUlcFont(font):getFont());
		
		defaultRenderer.setTextVisible(renderParams.isTextVisible());
		defaultRenderer.setIconTextGap(renderParams.getIconTextGap());
		
		HorizontalAlignment horizontalAlignment = renderParams.getHorizontalAlignment();
		defaultRenderer.setHorizontalAlignment(horizontalAlignment != null?
				ULCUtils.frameworkHorizontalAlignmentToUlcHorizontalAlignment(horizontalAlignment):
				getHorizontalAlignment());
		
		VerticalAlignment verticalAlignment = renderParams.getVerticalAlignment();
		defaultRenderer.setVerticalAlignment(verticalAlignment != null?
				ULCUtils.frameworkVerticalAlignmentToUlcVerticalAlignment(verticalAlignment):
				getVerticalAlignment());

		Icon icon = renderParams.getIcon();
		defaultRenderer.setIcon(icon != null?ULCUtils.createUlcIcon(icon):getIcon());
	}
	
	@Override
	public IRendererComponent getTableCellRendererComponent(ULCTable table, Object value,
			boolean isSelected, boolean hasFocus, int row)
	{
		// Computed first so the default rendering is available to return when the model declines
		// or fails.
		IRendererComponent result = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row);

		try
		{
			renderParams.reset();
			boolean isHandled = tableModel.getCellRenderParameters(renderParams,
					column, ((DecoratedTableModel) table.getModel()).getRealRow(row), isSelected, hasFocus);
			if (!isHandled)
			{
				return result;
			}

			if (defaultRenderer == null)
			{
				defaultRenderer = new DefaultTableCellRenderer();
			}
			
			// Lets the second renderer apply its normal per-cell setup before the overrides in
			// setupRender replace individual properties.
			defaultRenderer.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row);

			setupRender();
			return defaultRenderer;
		}
		catch(Throwable t)
		{
			// Any failure in the model or in the conversions falls back to the default rendering
			// instead of breaking table painting.
			logger.error("get table cell render parameters failed", t);
			return result;
		}
	}
	
}
