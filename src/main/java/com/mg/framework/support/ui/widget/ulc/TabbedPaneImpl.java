/*
 * Shows each child widget as one tab of a ULC tabbed pane and lets callers read and set the
 * selected tab in terms of framework widgets rather than ULC components. doAdd builds the tab
 * title and optionally wraps the child in an aligning bordered component, then records which
 * component actually sits in the tab for the widget. The two selection methods translate through
 * that record, and doDispose empties it.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.TabbedPane;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.BorderFactory;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTabbedPane;
import com.ulcjava.base.application.util.BorderedComponentUtilities;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

public class TabbedPaneImpl extends AbstractContainer<ULCTabbedPane> implements TabbedPane
{
	/**
	 * Maps each added widget to the component placed in its tab, which may be a bordered wrapper
	 * rather than the widget's own delegate.
	 */
	private Map<Widget, ULCComponent> tabbedComponentMap;
	
	public TabbedPaneImpl()
	{
		this.delegate = new ULCTabbedPane();
		this.tabbedComponentMap = new HashMap<Widget, ULCComponent>();
	}

	@Override
	protected void doInit(Element element)
	{
		delegate.setTabPlacement((Integer)ULCUtils.convertAttributeToULCConstant(
					element.attributeValue("tabPlacement", "top")));
	}

	@Override
	protected void doAdd(Widget widget, Widget widgetLabel, Element element)
	{
		String title = element.attributeValue("tabTitle");
		if (title == null)
		{
			// Without a tabTitle attribute the widget name is used as-is; a given title is treated
			// as a localization key.
			title = widget.getName();
		}
		else
		{
			title = UIUtils.loadL10nText(title);
		}
		String alignment = (String)ULCUtils.convertAttributeToULCConstant(element.attributeValue(
				"alignment", "left_top"));
		
		Widget realWidget = widget;
		// For a scroll pane the map key becomes the widget of the scrolled view, so selection
		// calls work with the inner widget instead of the scroll pane.
		if (widget.getDelegate() instanceof ULCScrollPane)
		{
			realWidget = ULCUtils.findByComponent(((ULCScrollPane)widget.getDelegate()).getViewPortView());
		}
		
		ULCComponent tabbedComp = (ULCComponent) widget.getDelegate();
		if (alignment != null)
		{
			// Wraps the delegate with an empty border so the converted alignment positions it
			// inside the tab.
			tabbedComp = BorderedComponentUtilities.createBorderedComponent((ULCComponent)widget.getDelegate(),
					alignment, BorderFactory.createEmptyBorder(0, 0, 0, 0));
			delegate.addTab(title, tabbedComp);
		}
		else
		{
			delegate.addTab(title, (ULCComponent)widget.getDelegate());
		}
		// Stores the same object that was added as the tab, which getSelectedComponent compares by
		// identity.
		tabbedComponentMap.put(realWidget, tabbedComp);
	}

	@Override
	protected void doDispose()
	{
		tabbedComponentMap.clear();
	}

	@Override
	public Widget getSelectedComponent()
	{
		ULCComponent selectedComp = delegate.getSelectedComponent();
		// Linear search by identity; returns null when the selected tab is not in the map, e.g.
		// when no tab is selected.
		for (Map.Entry<Widget, ULCComponent> entry: tabbedComponentMap.entrySet())
		{
			if (entry.getValue() == selectedComp)
			{
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public void setSelectedComponent(Widget widget)
	{
		// A null widget is ignored, leaving the current selection unchanged.
		if (widget != null)
		{
			delegate.setSelectedComponent(tabbedComponentMap.get(widget));
		}
	}

}
