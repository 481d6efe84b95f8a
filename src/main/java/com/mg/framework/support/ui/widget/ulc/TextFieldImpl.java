/*
 * Edits single-line text in a ULC text field whose string data type limits length and uses a mode
 * chosen by a lowercase flag. Settings come from field metadata or from XML length and lowercase
 * attributes, and values are trimmed when set.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.ui.widget.TextField;
import com.mg.framework.utils.XMLUtils;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCStringDataType;

import org.dom4j.Element;

public class TextFieldImpl extends AbstractFieldEditor<ULCTextField> implements TextField
{

	public TextFieldImpl()
	{
		this.delegate = new ULCTextField();
	}

	private void setDataType(boolean lower, int length)
	{
		// Width is the length capped at 60 columns, e.g. 100 gives 60.
		delegate.setColumns(length > 60 ? 60 : length);
		ULCStringDataType dataType = new ULCStringDataType();
		if (lower)
		{
			dataType.setMode(0);
		}
		else
		{
			dataType.setMode(1);
		}
		
		// A length of 0 or less sets no maximum length.
		if (length > 0)
		{
			dataType.setMaxLength(length);
		}
		
		delegate.setDataType(dataType);
		// The field counts as long above 30 columns, e.g. length 45.
		this.isLong = delegate.getColumns() > 30;
	}
	
	@Override
	protected void doInit(Element element)
	{
		if (isUseMetadata())
		{
			return;
		}
		int length = Integer.parseInt(element.attributeValue("length", "0"));
		// Lowercase defaults to true when the attribute is absent.
		boolean lower = XMLUtils.checkBoolean(element.attributeValue("lowercase"), true);
		
		// Without a positive length the data type is left unset.
		if (length > 0)
		{
			setDataType(lower, length);
		}
	}

	@Override
	protected void doSetEditorValue(Object value)
	{
		if (value instanceof String)
		{
			// Leading and trailing spaces of strings are dropped before display; other values pass
			// unchanged.
			value = ((String)value).trim();
		}
		
		delegate.setValue(value);
	}

	@Override
	protected Object doGetEditorValue()
	{
		return delegate.getValue();
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata)
	{
		setDataType(metadata.isLowercase(), metadata.getLength());
	}

}
