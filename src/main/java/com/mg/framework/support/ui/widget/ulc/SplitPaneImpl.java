/*
 * Lays out exactly two child widgets side by side or one above the other in a ULC split pane
 * configured from an XML element. doInit must run before children are added: it fixes the
 * orientation, clears the two slots of that orientation and works out the divider position as a
 * fraction, letting a value saved in the view's UI profile override the XML one. doAdd fills the
 * first free slot and applies that fraction once the second slot is filled, and doDispose writes
 * the current fraction back to the profile under the widget's name.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.SplitPane;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCSplitPane;

import javax.swing.JSplitPane;

import org.dom4j.Element;

public class SplitPaneImpl extends AbstractContainer<ULCSplitPane> implements SplitPane
{

	/**
	 * Divider position as a fraction of the pane, not a percent; used when no XML attribute or
	 * profile value replaces it.
	 */
	private double dividerLocation = 0.38d;

	public SplitPaneImpl()
	{
		this.delegate = new ULCSplitPane();
		this.delegate.setOneTouchExpandable(true);
	}
	
	@Override
	protected void doInit(Element element)
	{
		String orientation = element.attributeValue("orientation", "hor");
		// Any value other than "hor", including a misspelled one, gives a vertical split.
		delegate.setOrientation(orientation.equals("hor") ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT);
		
		// reset the components of the sides used by the chosen orientation
		switch(delegate.getOrientation())
		{
		case JSplitPane.VERTICAL_SPLIT:
			delegate.setTopComponent(null);
			delegate.setBottomComponent(null);
			break;
		case JSplitPane.HORIZONTAL_SPLIT:
			delegate.setLeftComponent(null);
			delegate.setRightComponent(null);
			break;
		}
		String attr = element.attributeValue("dividerLocation");
		if (attr != null)
		{
			try
			{
				// The XML value is a percent, e.g. "25" becomes 0.25; a malformed value is logged
				// and the previous fraction is kept.
				dividerLocation = Double.parseDouble(attr) / 100;
			}
			catch(NumberFormatException nfe)
			{
				view.getLogger().error("Invalid format of divider location: "+attr, nfe);
			}
		}
		
		if (view.getUIProfile() != null)
		{
			// A value stored in the profile under this widget's name wins over the XML attribute;
			// the current fraction is passed as the default when none is stored.
			dividerLocation = view.getUIProfile().getProperty(getName(), dividerLocation);
		}
		
		attr = element.attributeValue("dividerSize");
		if (attr != null)
		{
			delegate.setDividerSize(Integer.parseInt(attr));
		}
		attr = element.attributeValue("oneTouchExpandable");
		if (attr != null)
		{
			delegate.setOneTouchExpandable(XMLUtils.checkBoolean(attr));
		}
	}

	@Override
	protected void doAdd(Widget widget, Widget widgetLabel, Element element)
	{
		// A third child falls into the else branch again and replaces the second one, re-applying
		// the divider.
		switch(delegate.getOrientation())
		{
		case JSplitPane.VERTICAL_SPLIT:
			if (delegate.getTopComponent() == null)
			{
				delegate.setTopComponent((ULCComponent) widget.getDelegate());
			}
			else
			{
				delegate.setBottomComponent((ULCComponent) widget.getDelegate());
				// The divider is set only after both sides exist, so the relative location is
				// computed against the full content.
				delegate.setDividerLocation(dividerLocation);
			}
			break;
		case JSplitPane.HORIZONTAL_SPLIT:
			if (delegate.getLeftComponent() == null)
			{
				delegate.setLeftComponent((ULCComponent) widget.getDelegate());
			}
			else
			{
				delegate.setRightComponent((ULCComponent) widget.getDelegate());
				delegate.setDividerLocation(dividerLocation);
			}
			break;
		}
	}

	@Override
	public double getDividerLocation()
	{
		// Converts the delegate's fraction back to a percent, e.g. 0.38 returns 38.0.
		return delegate.getDividerLocationRelative() * 100;
	}

	@Override
	public void setDividerLocation(double dividerLocation)
	{
		delegate.setDividerLocation(dividerLocation / 100);
	}

	@Override
	protected void doDispose()
	{
		if (view.getUIProfile() != null)
		{
			// Stores the fraction, not the percent, which is what doInit reads back from the
			// profile.
			view.getUIProfile().setProperty(getName(), delegate.getDividerLocationRelative());
		}
	}

}
