/*
 * Holds the per-cell rendering overrides that a table model can fill in before one cell is drawn.
 * A renderer calls reset before each cell so nothing leaks from the previous cell, then hands this
 * object to the model and reads back only the values that were set. Null in any object-valued
 * field means "keep the renderer's own setting", while the flags and the gap carry concrete
 * default values.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Color;
import com.mg.framework.api.ui.Font;
import com.mg.framework.api.ui.HorizontalAlignment;
import com.mg.framework.api.ui.Icon;
import com.mg.framework.api.ui.VerticalAlignment;
import com.mg.framework.api.ui.widget.TableCellRenderParameters;

class TableCellRenderParametersImpl implements TableCellRenderParameters
{
	private Color background;
	private Color foreground;
	private Font font;
	private HorizontalAlignment horizontalAlignment;
	private Icon icon;
	private boolean opaque;
	private int iconTextGap;
	private boolean textVisible;
	private VerticalAlignment verticalAlignment;
	
	/**
	 * Restores the defaults expected for every cell: object properties null so the renderer falls
	 * back to its own values, opaque and text visible true, and an icon-text gap of 4.
	 */
	public void reset()
	{
		background = null;
		foreground = null;
		font = null;
		horizontalAlignment = null;
		icon = null;
		opaque = true;
		iconTextGap = 4;
		textVisible = true;
		verticalAlignment = null;
	}
	
	@Override
	public Color getBackground()
	{
		return background;
	}

	@Override
	public Color getForeground()
	{
		return foreground;
	}

	@Override
	public Font getFont()
	{
		return font;
	}

	@Override
	public HorizontalAlignment getHorizontalAlignment()
	{
		return horizontalAlignment;
	}

	@Override
	public Icon getIcon()
	{
		return icon;
	}

	@Override
	public boolean isOpaque()
	{
		return opaque;
	}

	@Override
	public int getIconTextGap()
	{
		return iconTextGap;
	}

	@Override
	public boolean isTextVisible()
	{
		return textVisible;
	}

	@Override
	public VerticalAlignment getVerticalAlignment()
	{
		return verticalAlignment;
	}

	@Override
	public void setBackground(Color color)
	{
		this.background = color;
	}

	@Override
	public void setFont(Font font)
	{
		this.font = font;
	}

	@Override
	public void setForeground(Color color)
	{
		this.foreground = color;
	}

	@Override
	public void setHorizontalAlignment(HorizontalAlignment alignment)
	{
		this.horizontalAlignment = alignment;
	}

	@Override
	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	@Override
	public void setIconTextGap(int iconTextGap)
	{
		this.iconTextGap = iconTextGap;
	}

	@Override
	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
	}

	@Override
	public void setTextVisible(boolean textVisible)
	{
		this.textVisible = textVisible;
	}

	@Override
	public void setVerticalAlignment(VerticalAlignment alignment)
	{
		this.verticalAlignment = alignment;
	}

}
