package com.mg.framework.ulcinternalframe.application;

import com.ulcjava.base.application.ULCInternalFrame;

/**
 * An internal frame that its owner can close directly, whatever its default close operation.
 */
public class ULCSpecialInternalFrame extends ULCInternalFrame {

    /**
     * Closes the frame without asking its internal frame listeners.
     */
    public void closeFrame() {
        setVisible(false);
    }
}
