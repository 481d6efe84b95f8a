/*
 * Lays out widgets, each with an optional label, as label/field column pairs in rows of a grid-bag
 * pane. A single constraints object and a row counter are shared and mutated by every add. The
 * first add also inserts a top strut row. A field group title that differs from the previous one
 * inserts a titled separator row. A "sameLine" widget goes into the second column pair of the
 * previous row, and a long field spans three columns.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.DefaultMtGridBagPane;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.ulcformseparator.application.ULCFormSeparator;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.GridBagConstraints;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.ULCGridBagLayoutPane;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.util.Insets;

import org.dom4j.Element;

@Deprecated
public class DefaultMtGridBagLayoutPaneImpl extends AbstractContainer<ULCGridBagLayoutPane> implements
		DefaultMtGridBagPane {
	private static final Insets zeroInset = new Insets(0, 0, 0, 0);
	/**
	 * Label and field insets swap their 12 and 5 left gaps when the layout is right-to-left.
	 */
	private final Insets labelInset;
	private final Insets fieldInset;

	/**
	 * Index of the next free grid row; each new row takes the current value and increments it.
	 */
	private int line = 0;
	/**
	 * Reused for every add, so each add must set every constraint it relies on, because earlier
	 * values carry over.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	private boolean leftToRight = UIUtils.isLeftToRight();
	private String oldFieldGroup = null;

	public DefaultMtGridBagLayoutPaneImpl() {
		delegate = new ULCGridBagLayoutPane();
		labelInset = leftToRight ? new Insets(2, 12, 3, 0) : new Insets(2, 5, 3, 0);
		fieldInset = leftToRight ? new Insets(2, 5, 3, 0) : new Insets(2, 12, 3, 0);
		gbc.setAnchor(18);
		gbc.setGridY(0);
		gbc.setGridX(0);
		gbc.setGridHeight(1);
		gbc.setGridWidth(1);
		gbc.setInsets(zeroInset);
		gbc.setFill(2);
		gbc.setWeightX(0d);
		gbc.setWeightY(0d);
		gbc.setIPadX(0);
		gbc.setIPadY(0);
	}

	/**
	 * Takes a row of its own for a vertical strut, and puts a horizontal strut in column 4 on the
	 * same row, to the right of the field columns.
	 */
	private void addTop() {
		gbc.setGridY(line++);
		delegate.add(ULCFiller.createVerticalStrut(10), gbc);
		gbc.setGridX(4);
		gbc.setGridWidth(1);
		gbc.setWeightX(0d);
		gbc.setInsets(zeroInset);
		gbc.setFill(0);
		delegate.add(ULCFiller.createHorizontalStrut(12), gbc);
	}

	private boolean addGroup(String fieldGroup) {
		// A null previous group means nothing has been added yet; switching it to "" makes the top
		// strut row appear exactly once.
		if (oldFieldGroup == null) {
			addTop();
			oldFieldGroup = "";
		}
		// Null, empty or repeated titles add nothing: the groups "A", "A", "B" give separators
		// before the first and third widgets only. Returns true only when a separator row was
		// inserted.
		if ((fieldGroup != null) && (fieldGroup.length() != 0) && !fieldGroup.equals(oldFieldGroup)) {
			oldFieldGroup = fieldGroup;
			ULCFormSeparator group = new ULCFormSeparator();
			group.setTitle(fieldGroup);
			gbc.setGridX(0);
			gbc.setGridY(line++);
			gbc.setGridWidth(4);
			delegate.add(group, gbc);
			gbc.setGridWidth(1);
			return true;
		}
		return false;
	}

	@Override
	protected void doInit(Element element) {
	}

	@Override
	protected void doAdd(Widget widget, Widget widgetLabel, Element element) {
		boolean sameLine = XMLUtils.checkBoolean(element.attributeValue("sameLine"), false);

		String longFieldAttr = element.attributeValue("longField");
		boolean isLongField = false;
		ULCComponent widgetDelegate = (ULCComponent) widget.getDelegate();
		// Without an explicit attribute, a text field wider than 30 columns or any table counts as
		// long.
		if (longFieldAttr == null) {
			if (widgetDelegate instanceof ULCTextField) {
				isLongField = ((ULCTextField) widgetDelegate).getColumns() > 30;
			} else {
				isLongField = widgetDelegate instanceof ULCTable;
			}
		} else {
			isLongField = XMLUtils.checkBoolean(longFieldAttr);
		}

		// A new separator forces a new row, because the previous row now lies above the separator.
		if (addGroup(UIUtils.loadL10nText(element.attributeValue("fieldGroup")))) {
			sameLine = false;
		}

		if (sameLine) {
			// line - 1 is the row used by the previous widget.
			gbc.setGridY(line - 1);
		} else {
			gbc.setGridY(line++);
		}

		if (widgetLabel != null) {
			gbc.setGridWidth(1);
			gbc.setInsets(labelInset);
			gbc.setFill(2);
			// Left-to-right places the label in column 0 or 2 and the field in column 1 or 3.
			// Right-to-left mirrors this, and a long field's label moves to column 3 because the
			// field spans columns 0 to 2.
			if (leftToRight) {
				gbc.setGridX(sameLine ? 2 : 0);
			} else {
				gbc.setGridX((sameLine | isLongField) ? 3 : 1);
			}
			gbc.setWeightX(0d);
			delegate.add((ULCComponent) widgetLabel.getDelegate(), gbc);
		}
		// A long field on its own row spans columns 1 to 3 in left-to-right layout.
		gbc.setGridWidth(isLongField ? 3 : 1);
		gbc.setInsets(fieldInset);
		gbc.setFill(2);
		if (leftToRight) {
			gbc.setGridX(sameLine ? 3 : 1);
		} else {
			gbc.setGridX(sameLine ? 2 : 0);
		}
		// Only fields get horizontal weight, so extra width goes to the field columns while labels
		// keep their preferred width.
		gbc.setWeightX(1d);
		delegate.add(widgetDelegate, gbc);
	}
}
