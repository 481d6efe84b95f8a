// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application.table;

import com.ulcjava.base.application.IRendererComponent;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.datatype.IDataType;
import com.ulcjava.base.application.util.ULCIcon;
import com.ulcjava.base.shared.IDefaults;

/**
 * Renderer that is its own renderer component: keeps its look settings and the last value given.
 */
public class DefaultTableCellRenderer extends ULCComponent implements ITableCellRenderer, IRendererComponent {

    private boolean opaque = true;
    private boolean textVisible = true;
    private int iconTextGap = 4;
    private int horizontalAlignment = IDefaults.LEADING;
    private int verticalAlignment = IDefaults.CENTER;
    private ULCIcon icon;
    private IDataType dataType;
    private Object value;

    /**
     * Takes the value and returns this renderer.
     */
    public IRendererComponent getTableCellRendererComponent(ULCTable table, Object value, boolean isSelected, boolean hasFocus, int row) {
        this.value = value;
        return this;
    }

    public Object getValue() {
        return value;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public void setIconTextGap(int iconTextGap) {
        this.iconTextGap = iconTextGap;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public ULCIcon getIcon() {
        return icon;
    }

    public void setIcon(ULCIcon icon) {
        this.icon = icon;
    }

    public IDataType getDataType() {
        return dataType;
    }

    public void setDataType(IDataType dataType) {
        this.dataType = dataType;
    }
}
