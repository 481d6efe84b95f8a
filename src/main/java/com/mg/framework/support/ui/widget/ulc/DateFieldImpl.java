/*
 * Date editor over a ULCDateComponent that keeps bound dates out of the visible field. A value
 * accepted by DateTimeUtils.isBoundDateValue is stored in boundValue while the component shows
 * empty. Reading the value falls back to boundValue only while the component is empty. Read-only
 * state is tracked here because it is applied to two parts, the text field and the chooser button.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.DateField;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.ulcdatecomponent.application.ULCDateComponent;
import com.mg.framework.utils.DateTimeUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCWindow;

import java.text.DateFormat;
import java.util.Date;

public class DateFieldImpl extends AbstractFieldEditor<ULCDateComponent>
        implements DateField {
    private boolean isReadOnly;

    private Date boundValue;

    public DateFieldImpl() {
        isReadOnly = false;
        boundValue = null;
        // The owner window is taken from the application context entry OWNER_PANE. Formats follow
        // the user locale and the client time zone, and the initial date is the current date.
        delegate = new ULCDateComponent(
                (ULCWindow) ULCUtils
                        .getApplicationContextValue("OWNER_PANE"),
                        DateFormat.MEDIUM,
                        new int[] { DateFormat.SHORT, DateFormat.MEDIUM },
                                ServerUtils.getUserLocale(), // locale
                                ClientContext.getTimeZone(), // time zone
                                new Date()); // initial selected date

        delegate.setDateChooserButtonIcon(ULCUtils
                .loadIcon("com/mg/framework/ulcdatecomponent/application/calendar.png"));

        Messages msg = Messages.getInstance();
        delegate.setDateChooserButtonToolTipText(msg
                .getMessage("ChooseDateButtonToolTip"));
        delegate.setDateChooserDialogTitle(msg
                .getMessage("ChooseDateDialogTitle"));
    }

    protected void doSetEditorValue(Object value) {
        Date date = (Date) value;
        if (date != null && DateTimeUtils.isBoundDateValue(date)) {
            boundValue = date;
            delegate.setDate(null);
        } else {
            boundValue = null;
            delegate.setDate(date);
        }
    }

    protected Object doGetEditorValue() {
        Date result = delegate.getDate();
        // A date typed by the user wins over the bound value. Clearing the field brings the bound
        // value back, because boundValue is not reset here.
        if (result == null && boundValue != null) {
            result = boundValue;
        }
        return result;
    }

    protected boolean doGetReadOnly() {
        return isReadOnly;
    }

    protected void doSetReadOnly(boolean readOnly) {
        // Only a real change touches the components, so repeated calls with the same flag do
        // nothing.
        if (readOnly != isReadOnly) {
            delegate.getDateTextField().setEditable(!readOnly);
            delegate.getDateChooserButton().setEnabled(!readOnly);
            isReadOnly = readOnly;
        }
    }
}
