/*
 * Edits a time of day in a ULC text field with a date data type whose format pattern comes from
 * the user locale's time format. The constructor applies the medium style, and doInit can switch
 * to the short or medium style from the XML timeFormat attribute. Values read back are reduced to
 * a time of day by combining a fixed date with the entered time.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.TimeField;
import com.mg.framework.utils.DateTimeUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.datatype.ULCDateDataType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;

public class TimeFieldImpl extends AbstractFieldEditor<ULCTextField> implements TimeField
{

	private boolean isString = false;
	
	public TimeFieldImpl()
	{
		this.delegate = new ULCTextField(20);
		this.delegate.setDataType(new ULCDateDataType());
		
		setTimeFormat(DateFormat.MEDIUM);
	}

	/**
	 * Builds a date from the month, day and year of date and the hour, minute and second of time;
	 * a null time gives midnight. date must not be null.
	 */
	static Date generateDate(Date date, Date time)
	{
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time != null)
		{
			hour = DateTimeUtils.getHour(time);
			minute = DateTimeUtils.getMinute(time);
			second = DateTimeUtils.getSecond(time);
		}
		
		return DateTimeUtils.toDate(
				DateTimeUtils.getMonth(date),
				DateTimeUtils.getDayOfMonth(date),
				DateTimeUtils.getYear(date),
				hour, minute, second);
	}
	
	private void setTimeFormat(int style)
	{
		// The locale time formatter's pattern is copied into the ULC data type so the field parses
		// and shows times like that formatter.
		SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getTimeInstance(
				style, ServerUtils.getUserLocale());
		((ULCDateDataType)delegate.getDataType()).setFormatString(dateFormat.toPattern());
	}

	@Override
	protected Object doGetEditorValue()
	{
		// The date part is taken from new Date(0), so only the time of day is meaningful in the
		// result. An empty field gives null.
		return delegate.getValue() == null ? null : generateDate(new Date(0), (Date)delegate.getValue());
	}

	@Override
	protected void doSetEditorValue(Object value)
	{
		delegate.setValue(value);
	}

	@Override
	protected void doInit(Element element)
	{
		String timeFormat = element.attributeValue("timeFormat");
		// Any other or missing value keeps the format set by the constructor.
		if ("medium".equals(timeFormat))
		{
			setTimeFormat(DateFormat.MEDIUM);
		}
		else if ("short".equals(timeFormat))
		{
			setTimeFormat(DateFormat.SHORT);
		}
	}


}
