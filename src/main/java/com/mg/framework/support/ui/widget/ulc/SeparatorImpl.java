package com.mg.framework.support.ui.widget.ulc;

import com.ulcjava.base.application.ULCSeparator;

/**
 * Separator line. A tool bar turns it into its own separator.
 */
public class SeparatorImpl extends AbstractWidget<ULCSeparator> {

    public SeparatorImpl() {
        delegate = new ULCSeparator();
    }
}
