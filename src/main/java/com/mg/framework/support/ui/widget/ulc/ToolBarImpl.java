/*
 * Places child widgets in a ULC tool bar in the order they are added, replacing separator widgets
 * with the tool bar's own separator.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.ToolBar;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCSeparator;
import com.ulcjava.base.application.ULCToolBar;

import org.dom4j.Element;

public class ToolBarImpl extends AbstractContainer<ULCToolBar> implements ToolBar
{

	public ToolBarImpl()
	{
		this.delegate = new ULCToolBar();
	}
	
	@Override
	protected void doInit(Element element)
	{
		// The tool bar is not floatable unless the attribute says so.
		delegate.setFloatable(XMLUtils.checkBoolean(element.attributeValue("floatable"),
				false));
		super.doInit(element);
	}

	@Override
	protected void doAdd(Widget widget, Widget label, Element element)
	{
		ULCComponent ulcCom = (ULCComponent)widget.getDelegate();
		if (ulcCom instanceof ULCSeparator)
		{
			// The child separator itself is not added; the tool bar creates its own.
			delegate.addSeparator();
		}
		else
		{
			delegate.add(ulcCom);
		}
	}

}
