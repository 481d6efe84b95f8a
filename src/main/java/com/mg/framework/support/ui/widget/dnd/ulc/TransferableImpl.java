/*
 * Wraps a ULC Transferable and exposes its drag or drop payload through the framework Transferable
 * interface. The framework flavor picks the matching ULC flavor, and the ULC table or tree data is
 * rebuilt as framework DnDTableData or DnDTreeData. Any other payload type yields null.
 */
package com.mg.framework.support.ui.widget.dnd.ulc;

import com.mg.framework.api.ui.dnd.DataFlavor;
import com.mg.framework.api.ui.dnd.DnDData;
import com.mg.framework.api.ui.dnd.Transferable;
import com.mg.framework.api.ui.widget.Table;
import com.mg.framework.api.ui.widget.Tree;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.widget.tree.TreeNode;
import com.mg.framework.support.ui.widget.ulc.AbstractTable;
import com.mg.framework.support.ui.widget.ulc.MaintenanceTreeImpl;
import com.ulcjava.base.application.dnd.DnDTableData;
import com.ulcjava.base.application.dnd.DnDTreeData;

public class TransferableImpl implements Transferable {

    private com.ulcjava.base.application.dnd.Transferable transferable;

    public TransferableImpl(com.ulcjava.base.application.dnd.Transferable transferable) {
        this.transferable = transferable;
    }

    /**
     * The table case keeps the selected column indices as they are and passes the selected rows
     * through AbstractTable.getSelectedRows together with the ULC table.
     */
    private DnDData convertDnDData(Object dndData) {
        if (dndData instanceof DnDTableData) {
            DnDTableData ulcDndTableData = (DnDTableData) dndData;
            return new com.mg.framework.api.ui.dnd.DnDTableData((Table) ULCUtils.findByComponent(ulcDndTableData.getTable()),
                    ulcDndTableData.getSelectedColumns(), AbstractTable.getSelectedRows(ulcDndTableData.getTable(), ulcDndTableData.getSelectedRows()));
        } else if (dndData instanceof DnDTreeData) {
            DnDTreeData ulcDndTreeData = (DnDTreeData) dndData;
            // Each tree path's last component is cast to MaintenanceTreeImpl.TreeNodeAdapter, so a
            // path ending in any other node type throws ClassCastException.
            TreeNode[] treeNodes = new TreeNode[ulcDndTreeData.getTreePaths().length];
            for (int i = 0; i < treeNodes.length; i++) {
                treeNodes[i] = ((MaintenanceTreeImpl.TreeNodeAdapter) ulcDndTreeData.getTreePaths()[i].getLastPathComponent()).getTreeNode();
            }
            return new com.mg.framework.api.ui.dnd.DnDTreeData((Tree) ULCUtils.findByComponent(ulcDndTreeData.getTree()), treeNodes);
        }
        // Payloads that are neither table nor tree data are not converted.
        return null;
    }

    @Override
    public DnDData getTransferData(DataFlavor flavor) {
        // Each framework flavor is fetched with the ULC flavor of the same name and then
        // converted.
        switch (flavor) {
            case DRAG_FLAVOR: {
                return convertDnDData(transferable.getTransferData(com.ulcjava.base.application.dnd.DataFlavor.DRAG_FLAVOR));
            }
            case DROP_FLAVOR: {
                return convertDnDData(transferable.getTransferData(com.ulcjava.base.application.dnd.DataFlavor.DROP_FLAVOR));
            }
        }
        // A flavor without a case here yields null.
        return null;
    }
}
