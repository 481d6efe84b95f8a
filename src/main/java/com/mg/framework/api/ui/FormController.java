package com.mg.framework.api.ui;

/**
 * The controller behind a view: gives and takes the values of the form's fields by name.
 */
public interface FormController {

    Object getFieldValue(String name);

    void setFieldValue(String name, Object value);

}
