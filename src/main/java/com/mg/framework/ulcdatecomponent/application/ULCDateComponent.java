package com.mg.framework.ulcdatecomponent.application;

import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.datatype.ULCDateDataType;
import com.ulcjava.base.application.util.ULCIcon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date field: a text field holding the date, in a date data type, and a button that opens a
 * date chooser dialog.
 */
public class ULCDateComponent extends ULCComponent {
    private final ULCTextField dateTextField = new ULCTextField();
    private final ULCButton dateChooserButton = new ULCButton();
    private String dateChooserDialogTitle;

    /**
     * The field shows dates in the DateFormat style dateStyle of the locale. The owner (may be
     * null), the further input styles, the time zone and the date the chooser opens on concern
     * only the client's chooser dialog and text parsing, so they are not kept.
     */
    public ULCDateComponent(ULCWindow owner, int dateStyle, int[] inputStyles, Locale locale,
            TimeZone timeZone, Date chooserDate) {
        dateTextField.setDataType(new ULCDateDataType(
                ((SimpleDateFormat) DateFormat.getDateInstance(dateStyle, locale)).toPattern()));
    }

    /**
     * The field's date, or null when it is empty.
     */
    public Date getDate() {
        return (Date) dateTextField.getValue();
    }

    /**
     * Shows the date in the field; null empties it.
     */
    public void setDate(Date date) {
        dateTextField.setValue(date);
    }

    public ULCTextField getDateTextField() {
        return dateTextField;
    }

    public ULCButton getDateChooserButton() {
        return dateChooserButton;
    }

    public void setDateChooserButtonIcon(ULCIcon icon) {
        dateChooserButton.setIcon(icon);
    }

    public void setDateChooserButtonToolTipText(String text) {
        dateChooserButton.setToolTipText(text);
    }

    public String getDateChooserDialogTitle() {
        return dateChooserDialogTitle;
    }

    public void setDateChooserDialogTitle(String title) {
        dateChooserDialogTitle = title;
    }
}
