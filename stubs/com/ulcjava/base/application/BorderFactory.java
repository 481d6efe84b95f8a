// Plain stand-in for the ULC library (not available here): keeps state only, no client.
package com.ulcjava.base.application;

import com.ulcjava.base.application.border.ULCAbstractBorder;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Insets;

/**
 * Makes borders that keep their settings.
 */
public final class BorderFactory {

    private BorderFactory() {
    }

    /**
     * @param type 0 raised, 1 lowered
     */
    public static ULCAbstractBorder createBevelBorder(int type) {
        return new BevelBorder(type);
    }

    public static ULCAbstractBorder createEtchedBorder() {
        return new EtchedBorder();
    }

    public static ULCAbstractBorder createLineBorder(Color color, int thickness) {
        return new LineBorder(color, thickness);
    }

    public static ULCAbstractBorder createEmptyBorder(int top, int left, int bottom, int right) {
        return new EmptyBorder(new Insets(top, left, bottom, right));
    }

    public static ULCAbstractBorder createTitledBorder(ULCAbstractBorder border, String title) {
        return new TitledBorder(border, title);
    }

    private static final class BevelBorder extends ULCAbstractBorder {
        private final int type;

        BevelBorder(int type) {
            this.type = type;
        }
    }

    private static final class EtchedBorder extends ULCAbstractBorder {
    }

    private static final class LineBorder extends ULCAbstractBorder {
        private final Color color;
        private final int thickness;

        LineBorder(Color color, int thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }

    private static final class EmptyBorder extends ULCAbstractBorder {
        private final Insets insets;

        EmptyBorder(Insets insets) {
            this.insets = insets;
        }
    }

    private static final class TitledBorder extends ULCAbstractBorder {
        private final ULCAbstractBorder border;
        private final String title;

        TitledBorder(ULCAbstractBorder border, String title) {
            this.border = border;
            this.title = title;
        }
    }
}
