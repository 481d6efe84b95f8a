/*
 * Adapts a framework drag-and-drop transfer handler to the ULC TransferHandler API, so that ULC
 * drag and drop calls go to the wrapped handler. Action values are translated both ways between
 * the framework DropAction enum and java.awt.dnd.DnDConstants integers. ULC components are
 * resolved through ULCUtils.findByComponent, and ULC transferables are wrapped in TransferableImpl
 * before they reach the wrapped handler. Any Throwable from the wrapped handler is passed to
 * UIUtils.handleException, and a fallback value is returned instead.
 */
package com.mg.framework.support.ui.widget.dnd.ulc;

import com.mg.framework.api.ui.dnd.DropAction;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.dnd.TransferHandler;
import com.ulcjava.base.application.dnd.Transferable;

import java.awt.dnd.DnDConstants;
import java.util.EnumSet;

@SuppressWarnings("serial")
public class TransferHandlerAdapter extends TransferHandler {

    /**
     * Receives every call; it is set once by the constructor.
     */
    private com.mg.framework.api.ui.dnd.TransferHandler transferHandler;

    /**
     * Only the five exact constants are recognised, so a combined value such as COPY plus LINK
     * falls through and becomes ACTION_NONE.
     */
    private DropAction convertDropAction(int dropAction) {
        switch (dropAction) {
            case DnDConstants.ACTION_NONE: {
                return DropAction.ACTION_NONE;
            }
            case DnDConstants.ACTION_COPY: {
                return DropAction.ACTION_COPY;
            }
            case DnDConstants.ACTION_MOVE: {
                return DropAction.ACTION_MOVE;
            }
            case DnDConstants.ACTION_COPY_OR_MOVE: {
                return DropAction.ACTION_COPY_OR_MOVE;
            }
            case DnDConstants.ACTION_LINK: {
                return DropAction.ACTION_LINK;
            }
        }
        return DropAction.ACTION_NONE;
    }

    /**
     * Maps one enum value to its single DnDConstants flag; the trailing return covers any value
     * without a case.
     */
    private int convertDropAction(DropAction dropAction) {
        switch (dropAction) {
            case ACTION_NONE: {
                return DnDConstants.ACTION_NONE;
            }
            case ACTION_COPY: {
                return DnDConstants.ACTION_COPY;
            }
            case ACTION_COPY_OR_MOVE: {
                return DnDConstants.ACTION_COPY_OR_MOVE;
            }
            case ACTION_LINK: {
                return DnDConstants.ACTION_LINK;
            }
            case ACTION_MOVE: {
                return DnDConstants.ACTION_MOVE;
            }
        }
        return DnDConstants.ACTION_NONE;
    }

    /**
     * ORs the flags of all members together, for example COPY (1) and MOVE (2) give 3, which
     * equals ACTION_COPY_OR_MOVE; an empty set gives 0, which is ACTION_NONE.
     */
    private int convertDropAction(EnumSet<DropAction> dropActions) {
        int result = 0;
        for (DropAction dropAction : dropActions) {
            result |= convertDropAction(dropAction);
        }
        return result;
    }

    public TransferHandlerAdapter(com.mg.framework.api.ui.dnd.TransferHandler transferHandler) {
        this.transferHandler = transferHandler;
    }

    @Override
    public int getSourceActions(ULCComponent ulcComponent) {
        // If the wrapped handler fails, the error is reported and the base ULC result is returned
        // instead.
        try {
            return convertDropAction(transferHandler.getSourceActions());
        } catch (Throwable th) {
            UIUtils.handleException(th);
        }
        return super.getSourceActions(ulcComponent);
    }

    @Override
    public int getTargetActions(ULCComponent ulcComponent) {
        try {
            return convertDropAction(transferHandler.getTargetActions());
        } catch (Throwable th) {
            UIUtils.handleException(th);
        }
        return super.getTargetActions(ulcComponent);
    }

    @Override
    public void exportDone(ULCComponent sourceComponent, Transferable data, int action) {
        try {
            // The ULC action integer is converted back to a DropAction, so a combined flag value
            // arrives as ACTION_NONE.
            transferHandler.exportDone(ULCUtils.findByComponent(sourceComponent), new TransferableImpl(data), convertDropAction(action));
        } catch (Throwable th) {
            UIUtils.handleException(th);
        }
    }

    @Override
    public boolean importData(ULCComponent targetComponent, Transferable data) {
        try {
            return transferHandler.importData(ULCUtils.findByComponent(targetComponent), new TransferableImpl(data));
        } catch (Throwable th) {
            UIUtils.handleException(th);
        }
        // Reached only after a failure, which reports the import as not done.
        return false;
    }
}
