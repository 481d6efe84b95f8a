package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.FieldEditor;

/**
 * An editor of a monetary amount.
 */
public interface MonetaryAmountField extends FieldEditor {
}
