package com.mg.framework.support.ui.widget;

/**
 * One column a maintenance table can show: name (key of the column), header title, width,
 * value class and whether it is shown.
 */
public class TableColumnInfo {

    private final String name;
    private final String title;
    private final int width;
    private final Class<?> columnClass;
    private boolean visible = true;

    public TableColumnInfo(String name, String title, int width, Class<?> columnClass) {
        this.name = name;
        this.title = title;
        this.width = width;
        this.columnClass = columnClass;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public Class<?> getColumnClass() {
        return columnClass;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
