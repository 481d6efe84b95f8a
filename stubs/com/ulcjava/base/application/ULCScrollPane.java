// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

/**
 * A scroll pane around one view component.
 */
public class ULCScrollPane extends ULCContainer {

    private ULCComponent viewPortView;

    public ULCScrollPane() {
    }

    public ULCScrollPane(ULCComponent view) {
        setViewPortView(view);
    }

    public ULCComponent getViewPortView() {
        return viewPortView;
    }

    public void setViewPortView(ULCComponent view) {
        if (viewPortView != null) {
            remove(viewPortView);
        }
        viewPortView = view;
        if (view != null) {
            add(view);
        }
    }
}
