/*
 * Date-and-time editor made of a ULCDateComponent for the day and a text field for the time,
 * placed side by side in a box pane. It handles bound dates the same way DateFieldImpl does: they
 * are held in boundValue while the date part shows empty. The returned value joins the date part
 * with the time part through TimeFieldImpl.generateDate.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.DateTimeField;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.ulcdatecomponent.application.ULCDateComponent;
import com.mg.framework.utils.DateTimeUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.datatype.ULCDateDataType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeFieldImpl extends AbstractFieldEditor<ULCBoxPane> implements
		DateTimeField {
	private ULCDateComponent fDateField;

	private ULCTextField fTimeField;

	private Date boundValue;

	private boolean isReadOnly;

	public DateTimeFieldImpl() {
		isReadOnly = false;
		boundValue = null;
		delegate = new ULCBoxPane(false);
		initComponents();
		layoutComponents();
	}

	private void initComponents() {
		fTimeField = new ULCTextField(20);
		// The time field parses and formats with the pattern of the user locale's medium time
		// style. The cast assumes DateFormat returns a SimpleDateFormat.
		fTimeField.setDataType(new ULCDateDataType(
				((SimpleDateFormat) DateFormat.getTimeInstance(
						DateFormat.MEDIUM, ServerUtils.getUserLocale())).toPattern()));

		fDateField = new ULCDateComponent((ULCWindow) ULCUtils
				.getApplicationContextValue("OWNER_PANE"),
				DateFormat.MEDIUM,
				new int[] { DateFormat.SHORT, DateFormat.MEDIUM },
				ServerUtils.getUserLocale(), ClientContext.getTimeZone(),
				new Date());

		fDateField.setDateChooserButtonIcon(ULCUtils
				.loadIcon("com/mg/framework/ulcdatecomponent/application/calendar.png"));

		Messages msg = Messages.getInstance();
		fDateField.setDateChooserButtonToolTipText(msg
				.getMessage("ChooseDateButtonToolTip"));
		fDateField.setDateChooserDialogTitle(msg
				.getMessage("ChooseDateDialogTitle"));
	}

	private void layoutComponents() {
		// The date part stretches horizontally, while the time field keeps its size at the right.
		delegate.add(ULCBoxPane.BOX_EXPAND_TOP, fDateField);
		delegate.add(ULCBoxPane.BOX_RIGHT_TOP, fTimeField);
	}

	private Date getTime() {
		return (Date) fTimeField.getValue();
	}

	private void setTime(Date time) {
		fTimeField.setValue(time);
	}

	protected Object doGetEditorValue() {
		Date date = fDateField.getDate();
		if (date == null && boundValue != null)
			date = boundValue;
		// Without a date there is no value, even if a time was entered.
		if (date == null)
			return null;
		Date time = getTime();
		return TimeFieldImpl.generateDate(date, time);
	}

	protected void doSetEditorValue(Object value) {
		Date date = (Date) value;
		if (date != null && DateTimeUtils.isBoundDateValue(date)) {
			boundValue = date;
			fDateField.setDate(null);
		} else {
			boundValue = null;
			fDateField.setDate(date);
		}
		// The time field receives the full date, bound values included, and null clears it.
		setTime(date);
	}

	protected boolean doGetReadOnly() {
		return isReadOnly;
	}

	protected void doSetReadOnly(boolean readOnly) {
		// All three editable parts switch together, and only when the flag actually changes.
		if (readOnly != isReadOnly) {
			fDateField.getDateTextField().setEditable(!readOnly);
			fDateField.getDateChooserButton().setEnabled(!readOnly);
			fTimeField.setEditable(!readOnly);
			isReadOnly = readOnly;
		}
	}
}
