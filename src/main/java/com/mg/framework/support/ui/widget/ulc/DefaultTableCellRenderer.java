/*
 * Table cell renderer that, under the Substance look and feel, gives rows alternating backgrounds
 * by darkening the table background on odd rows.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.IRendererComponent;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.util.Color;

public class DefaultTableCellRenderer extends com.ulcjava.base.application.table.DefaultTableCellRenderer {
	private boolean isSupportsStriped = false;

	public DefaultTableCellRenderer() {
		// Decided once, when the renderer is constructed.
		this.isSupportsStriped = ULCUtils.isSubstanceLookAndFeel();
	}

	/**
	 * Even rows keep the table background. Odd rows scale each channel by 0.96, or 0.98 when the
	 * table is disabled: 255 becomes 244, or 249 when disabled. A null table background yields
	 * null.
	 */
	public static Color getStripedBackground(ULCTable table, int index, DefaultTableCellRenderer renderer) {
		Color result = table.getBackground();
		if (result == null) {
			return null;
		} else {
			if ((index % 2) == 0) {
				// standard color;
				return result;
			} else {
				// other color;
				int r = result.getRed();
				int g = result.getGreen();
				int b = result.getBlue();
				double coef = 0.96d;
				if (!table.isEnabled()) {
					coef = 1.0d - (1.0d - coef) / 2.0d;
				}
				Color darkerColor = new Color((int) (coef * r), (int) (coef * g), (int) (coef * b));
				return darkerColor;
			}
		}
	}

	public static void applyStripedBackground(ULCTable table, int index, DefaultTableCellRenderer renderer) {
		Color backgr = getStripedBackground(table, index, renderer);
		// With no table background, the renderer's background is left as the superclass set it.
		if (backgr == null) {
			return;
		}
		renderer.setBackground(backgr);
	}

	@Override
	public IRendererComponent getTableCellRendererComponent(ULCTable table, Object value, boolean isSelected,
			boolean hasFocus, int row) {
		IRendererComponent result;
		// The superclass runs first so the stripe color replaces the background it set; the stripe
		// is applied whatever the selection state.
		result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row);
		if (isSupportsStriped) {
			applyStripedBackground(table, row, this);
		}
		return result;
	}
}
