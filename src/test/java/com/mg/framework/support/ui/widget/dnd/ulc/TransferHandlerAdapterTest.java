/*
 * Checks TransferHandlerAdapter, which connects ULC drag-and-drop callbacks to the framework's
 * TransferHandler. It maps ULC components back to their framework widgets, wraps ULC table and
 * tree drag data as framework DnDTableData and DnDTreeData, and converts ULC action bit codes to
 * DropAction values and back. Recorder plays the framework handler and remembers the last widget,
 * data and action it was given. drag wraps any object as a ULC Transferable. The first test drives
 * real maintenance table and tree widgets from helpers in TableWidgetsTest and TreeAndGraphTest.
 * The second test uses the adapter alone with null components.
 */
package com.mg.framework.support.ui.widget.dnd.ulc;

import static com.mg.framework.api.ui.dnd.DropAction.*;
import static org.junit.Assert.*;

import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.dnd.DataFlavor;
import com.mg.framework.api.ui.dnd.DnDTableData;
import com.mg.framework.api.ui.dnd.DnDTreeData;
import com.mg.framework.api.ui.dnd.DropAction;
import com.mg.framework.api.ui.dnd.TransferHandler;
import com.mg.framework.api.ui.dnd.Transferable;
import com.mg.framework.support.ui.widget.tree.TreeNode;
import com.mg.framework.support.ui.widget.ulc.FormFixture;
import com.mg.framework.support.ui.widget.ulc.MaintenanceTableImpl;
import com.mg.framework.support.ui.widget.ulc.MaintenanceTreeImpl;
import com.mg.framework.support.ui.widget.ulc.TableWidgetsTest;
import com.mg.framework.support.ui.widget.ulc.TreeAndGraphTest;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTree;
import com.ulcjava.base.application.tree.ITreeNode;
import com.ulcjava.base.application.tree.TreePath;

import java.util.EnumSet;

import org.junit.Test;

public class TransferHandlerAdapterTest extends FormFixture {

    /** The framework's handler: answers with the given actions and records what it is handed. */
    private static class Recorder implements TransferHandler {
        EnumSet<DropAction> actions = EnumSet.noneOf(DropAction.class);
        Widget widget;
        Transferable data;
        DropAction action;
        /**
         * When set, every answer from the handler throws, which tests how the adapter handles
         * handler failures.
         */
        boolean fail;

        public EnumSet<DropAction> getSourceActions() { return check(actions); }
        /**
         * Target actions are fixed to COPY plus LINK. Only the source actions can be changed by a
         * test.
         */
        public EnumSet<DropAction> getTargetActions() { return check(EnumSet.of(ACTION_COPY, ACTION_LINK)); }
        public void exportDone(Widget source, Transferable data, DropAction action) {
            this.widget = source;
            this.data = data;
            this.action = action;
        }
        public boolean importData(Widget target, Transferable data) {
            // A drop is recorded through exportDone with a null action, so a test can tell an
            // import from an export by the action field.
            exportDone(target, data, null);
            return check(true);
        }
        private <T> T check(T result) {
            if (fail) {
                throw new IllegalStateException("handler");
            }
            return result;
        }
    }

    /**
     * Only DRAG_FLAVOR yields the wrapped object. Any other flavor yields null.
     */
    private static com.ulcjava.base.application.dnd.Transferable drag(final Object data) {
        return new com.ulcjava.base.application.dnd.Transferable() {
            public Object getTransferData(com.ulcjava.base.application.dnd.DataFlavor flavor) {
                return flavor == com.ulcjava.base.application.dnd.DataFlavor.DRAG_FLAVOR ? data : null;
            }
        };
    }

    @Test
    public void tableRowsAndTreeNodesReachTheFrameworkHandler() throws Exception {
        MaintenanceTableImpl table = TableWidgetsTest.table(view,
                new TableWidgetsTest.Orders(TableWidgetsTest.sample()));
        ULCTable ulcTable = table.getDelegate();
        // The table is clicked before the export. The row indices handed to the adapter are then
        // reported in a different order, as checked below.
        TableWidgetsTest.click(ulcTable, 1, 0);
        Recorder handler = new Recorder();
        TransferHandlerAdapter adapter = new TransferHandlerAdapter(handler);
        // ULC code 2 for the drop action is expected to arrive as ACTION_MOVE.
        adapter.exportDone(ulcTable, drag(new com.ulcjava.base.application.dnd.DnDTableData(ulcTable, new int[] {2},
                new int[] {0, 2})), 2);
        assertSame(table, handler.widget);
        assertEquals(ACTION_MOVE, handler.action);
        DnDTableData rows = (DnDTableData) handler.data.getTransferData(DataFlavor.DRAG_FLAVOR);
        assertSame(table, rows.getTable());
        assertArrayEquals(new int[] {2}, rows.getSelectedColumns());
        // ULC rows {0, 2} reach the handler as {3, 0}, so the adapter translates row indices
        // instead of copying them. The column index 2 passes through unchanged.
        assertArrayEquals(new int[] {3, 0}, rows.getSelectedRows());
        // The converted transferable keeps the flavor rule of drag, so DROP_FLAVOR gives null.
        assertNull(handler.data.getTransferData(DataFlavor.DROP_FLAVOR));

        TreeNode[] nodes = TreeAndGraphTest.nodes();
        MaintenanceTreeImpl tree = TreeAndGraphTest.tree(view, new TreeAndGraphTest.Folders(nodes[0]));
        // Setting a handler and enabling drag on the framework tree installs an adapter on the ULC
        // tree, which is reached through ulcTree.getTransferHandler() below.
        tree.setTransferHandler(handler);
        tree.setDragEnabled(true);
        ULCTree ulcTree = tree.getDelegate();
        assertTrue(tree.isDragEnabled());
        assertSame(handler, tree.getTransferHandler());
        Object root = ulcTree.getModel().getRoot();
        // The root's second child is the ULC node that stands for nodes[4] of the helper's node
        // array.
        TreePath path = new TreePath(root).pathByAddingChild(((ITreeNode) root).getChildAt(1));
        assertTrue(ulcTree.getTransferHandler().importData(ulcTree,
                drag(new com.ulcjava.base.application.dnd.DnDTreeData(ulcTree, new TreePath[] {path}))));
        DnDTreeData dropped = (DnDTreeData) handler.data.getTransferData(DataFlavor.DRAG_FLAVOR);
        assertSame(tree, handler.widget);
        assertSame(tree, dropped.getTree());
        assertArrayEquals(new TreeNode[] {nodes[4]}, dropped.getTreeNodes());
        // Clearing the framework handler also removes the adapter from the ULC tree.
        tree.setTransferHandler(null);
        assertNull(ulcTree.getTransferHandler());
    }

    @Test
    public void dropActionsAreConvertedBothWays() {
        Recorder handler = new Recorder();
        TransferHandlerAdapter adapter = new TransferHandlerAdapter(handler);
        // An empty action set converts to 0.
        assertEquals(0, adapter.getSourceActions(null));
        handler.actions = EnumSet.of(ACTION_COPY, ACTION_MOVE);
        assertEquals(3, adapter.getSourceActions(null));
        handler.actions = EnumSet.of(ACTION_COPY_OR_MOVE, ACTION_NONE);
        // COPY_OR_MOVE together with NONE gives 3, the same as COPY plus MOVE, so NONE adds no
        // bits.
        assertEquals(3, adapter.getSourceActions(null));
        // COPY and LINK combine to (1 << 30) | 1, so LINK converts to bit 30 and COPY to bit 0.
        assertEquals((1 << 30) | 1, adapter.getTargetActions(null));

        // Each code is paired with the DropAction at the same index. 5 and (1 << 30) | 1 are not
        // any single known code, so both become ACTION_NONE.
        int[] codes = {0, 1, 2, 3, 1 << 30, 5, (1 << 30) | 1};
        DropAction[] actions = {ACTION_NONE, ACTION_COPY, ACTION_MOVE, ACTION_COPY_OR_MOVE, ACTION_LINK, ACTION_NONE,
                ACTION_NONE};
        for (int i = 0; i < codes.length; i++) {
            adapter.exportDone(null, drag(null), codes[i]);
            assertEquals(actions[i], handler.action);
            // A drag carrying null data reaches the handler as a transferable whose DRAG_FLAVOR
            // data is null.
            assertNull(handler.data.getTransferData(DataFlavor.DRAG_FLAVOR));
        }

        // Once the handler throws, the adapter answers 0 for both action queries and false for
        // importData instead of passing the exception on.
        handler.fail = true;
        assertEquals(0, adapter.getSourceActions(null));
        assertEquals(0, adapter.getTargetActions(null));
        assertFalse(adapter.importData(null, drag(null)));
    }
}
