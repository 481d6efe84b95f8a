package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.View;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCComponent;

import org.dom4j.Element;

/**
 * Base of the ULC widgets: a named wrapper around one ULC component (the delegate) that belongs
 * to a view. Subclasses set the delegate in their constructor and fill the do-hooks.
 */
public abstract class AbstractWidget<T extends ULCComponent> implements Widget {
    protected T delegate;

    protected View view;

    protected boolean isLong = false;

    protected boolean isScrollable = false;

    private String name;

    protected void doSetName(String name) {
        // The delegate may not exist yet, for example an enum field that waits for its metadata.
        if (delegate != null) {
            delegate.setName(name);
        }
    }

    protected void doInit(Element element) {
        // Do nothing
    }

    protected void doSetReadOnly(boolean readOnly) {
        ULCUtils.setReadOnlyProperty(delegate, readOnly);
    }

    protected boolean doGetReadOnly() {
        return ULCUtils.getReadOnlyProperty(delegate);
    }

    protected void doDispose() {
        // Do nothing
    }

    public void setName(String name) {
        this.name = name;
        doSetName(name);
    }

    public String getName() {
        return name;
    }

    public void setView(View view) {
        this.view = view;
    }

    public T getDelegate() {
        return delegate;
    }

    /**
     * Applies the features every widget shares (visibility, sizes, colours, border, popup menu,
     * help topic), then the widget's own attributes.
     */
    public void init(Element element) {
        ULCUtils.handleCommonUIFeature(view, delegate, element);
        doInit(element);
    }

    public void setReadOnly(boolean readOnly) {
        doSetReadOnly(readOnly);
    }

    public boolean isReadOnly() {
        return doGetReadOnly();
    }

    /**
     * Runs the widget's own clean-up while the view is still set, then drops the listeners of the
     * delegate.
     */
    public void dispose() {
        doDispose();
        ULCUtils.disposeWidget(delegate);
    }

    public boolean isLong() {
        return isLong;
    }

    public boolean isScrollable() {
        return isScrollable;
    }
}
