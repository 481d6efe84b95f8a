package com.mg.framework.api.ui;

/**
 * Passed to a view handler: the widget it came from and, for buttons, the action command.
 */
public class WidgetEvent {

    private final Widget source;

    private final String actionCommand;

    public WidgetEvent(Widget source) {
        this(source, null);
    }

    public WidgetEvent(Widget source, String actionCommand) {
        this.source = source;
        this.actionCommand = actionCommand;
    }

    public Widget getSource() {
        return source;
    }

    public String getActionCommand() {
        return actionCommand;
    }

}
