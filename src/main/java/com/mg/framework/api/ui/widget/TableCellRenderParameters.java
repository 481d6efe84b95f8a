/*
 * Declares, as paired getters and setters, how one table cell is drawn: background and text
 * colours, font, both alignments, an icon and its gap to the text, opacity, and whether the text
 * shows.
 */
package com.mg.framework.api.ui.widget;

import com.mg.framework.api.ui.Color;
import com.mg.framework.api.ui.Font;
import com.mg.framework.api.ui.HorizontalAlignment;
import com.mg.framework.api.ui.Icon;
import com.mg.framework.api.ui.VerticalAlignment;

/**
 * How a table model wants one cell drawn. A null value keeps the renderer's own setting.
 */
public interface TableCellRenderParameters {

    Color getBackground();

    void setBackground(Color color);

    Color getForeground();

    void setForeground(Color color);

    Font getFont();

    void setFont(Font font);

    HorizontalAlignment getHorizontalAlignment();

    void setHorizontalAlignment(HorizontalAlignment alignment);

    VerticalAlignment getVerticalAlignment();

    void setVerticalAlignment(VerticalAlignment alignment);

    Icon getIcon();

    void setIcon(Icon icon);

    /**
     * The gap is a primitive int, as are the two flags below, so none of them can be null and the
     * null rule above does not reach them.
     */
    int getIconTextGap();

    void setIconTextGap(int iconTextGap);

    boolean isOpaque();

    void setOpaque(boolean opaque);

    boolean isTextVisible();

    void setTextVisible(boolean textVisible);

}
