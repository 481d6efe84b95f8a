/*
 * Edits multi-line text in a ULC text area, marked as long and scrollable. Its size comes either
 * from field metadata or, when no metadata is used, from the rows, columns and wrap attributes of
 * the XML element.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.TextAreaField;
import com.ulcjava.base.application.ULCTextArea;

import org.dom4j.Element;

public class TextAreaFieldImpl extends AbstractFieldEditor<ULCTextArea> implements TextAreaField
{

	public TextAreaFieldImpl()
	{
		this.delegate = new ULCTextArea();
		this.isLong = true;
		this.isScrollable = true;
	}
	
	@Override
	protected Object doGetEditorValue()
	{
		return delegate.getText();
	}

	@Override
	protected void doSetEditorValue(Object value)
	{
		delegate.setText((String) value);
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata)
	{
		int length = metadata.getLength();
		// Allows one row per 60 characters, e.g. length 200 gives 3 and 500 gives 8 capped to 5; a
		// length from 1 to 60 gives one row and 0 gives zero rows.
		int rows = length / (length <= 60 && length != 0 ? length:60);
		delegate.setRows(rows > 5 ? 5 : rows);
		delegate.setLineWrap(true);
		
	}
	
	@Override
	protected void doInit(Element element)
	{
		// With metadata the size was already set from it, so the XML attributes are ignored.
		if (isUseMetadata())
		{
			return;
		}
		
		int columns = 0;
		try
		{
			columns = Integer.parseInt(element.attributeValue("columns", "0"));
		}
		catch(NumberFormatException nfe){}
		delegate.setColumns(columns);
		
		int rows = 0;
		try
		{
			rows = Integer.parseInt(element.attributeValue("rows", "0"));
		}
		catch(NumberFormatException nfe){}
		delegate.setRows(rows);

		// A missing attribute parses as false, so wrapping is off unless set to "true".
		delegate.setLineWrap(Boolean.parseBoolean(element.attributeValue("lineWrap")));
		delegate.setWrapStyleWord(Boolean.parseBoolean(element.attributeValue("wordWrap")));
	}

}
