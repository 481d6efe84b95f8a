/*
 * Tests the ULC tree and graph widgets. A maintenance tree is bound to Folders, a tree model and
 * controller that records the tree it is given, the current node and the action calls. A plain
 * tree is given an adapter that overrides nothing. A graph is bound to Flow, a GraphController
 * that logs selection changes and cell edits. Each test rebuilds the five-node tree before it
 * runs, drives the delegate component or fires controller events, and then checks what reached the
 * widget and the controller.
 */
package com.mg.framework.support.ui.widget.ulc;

import static com.mg.framework.support.ui.widget.ulc.TableWidgetsTest.buildWidget;
import static com.mg.framework.support.ui.widget.ulc.TableWidgetsTest.item;
import static com.mg.framework.support.ui.widget.ulc.TableWidgetsTest.key;
import static org.junit.Assert.*;

import com.mg.framework.api.ui.CustomActionDescriptor;
import com.mg.framework.api.ui.widget.MaintenanceTree;
import com.mg.framework.example.ExampleView;
import com.mg.framework.support.ui.widget.GraphController;
import com.mg.framework.support.ui.widget.MaintenanceTreeControllerAdapter;
import com.mg.framework.support.ui.widget.TreeControllerAdapter;
import com.mg.framework.support.ui.widget.TreeModel;
import com.mg.framework.support.ui.widget.graph.Edge;
import com.mg.framework.support.ui.widget.graph.GraphElement;
import com.mg.framework.support.ui.widget.graph.Rectangle;
import com.mg.framework.support.ui.widget.graph.Vertex;
import com.mg.framework.support.ui.widget.tree.TreeNode;
import com.mg.framework.ulcjgraphcomponent.application.DefaultGraphModel;
import com.mg.framework.ulcjgraphcomponent.application.GraphConstants;
import com.mg.framework.ulcjgraphcomponent.application.IGraphCell;
import com.mg.framework.ulcjgraphcomponent.application.ULCAttributeMap;
import com.mg.framework.ulcjgraphcomponent.application.ULCEdge;
import com.mg.framework.ulcjgraphcomponent.application.ULCGraph;
import com.mg.framework.ulcjgraphcomponent.application.ULCGraphCell;
import com.mg.framework.ulcjgraphcomponent.application.ULCRectangle;
import com.ulcjava.base.application.tree.ITreeNode;

import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TreeAndGraphTest extends FormFixture {
    /**
     * Recreated before each test by createNodes, because tests add children and move b under
     * another root.
     */
    private TreeNode root, a, a1, a2, b;

    /** A maintenance tree's controller and model, recording the tree, current node and calls. */
    public static class Folders extends TreeModel implements MaintenanceTreeControllerAdapter {
        /**
         * Public and mutable so a test can swap in another root and then fire a structure change.
         */
        public TreeNode root;
        /**
         * Filled by the widget through setTree; the test expects the widget itself.
         */
        public MaintenanceTree tree;
        /**
         * Last node passed to setCurrentNode, that is, the node the widget reports as selected.
         */
        public TreeNode current;
        public final List<String> calls = new ArrayList<String>();

        public Folders(TreeNode root) { this.root = root; }
        public TreeModel getModel() { return this; }
        public TreeNode getRootNode() { return root; }
        public void setTree(MaintenanceTree tree) { this.tree = tree; }
        public void setCurrentNode(TreeNode node) { current = node; }
        public Serializable getCurrentNodeId() { return null; }
        public void add() { calls.add("add"); }
        public void edit() { calls.add("edit"); }
        public void view() { calls.add("view"); }
        public void erase() { calls.add("erase"); }
        public void refresh() { calls.add("refresh"); }
        public void setupPermissions() { calls.add("permissions"); }
        public CustomActionDescriptor[] getCustomUserActions() { return null; }
        public Object getService() { return null; }
    }

    private static class Flow extends GraphController {
        /**
         * The given order is not the order of the graph roots: the tests expect vertices before
         * edges.
         */
        final List<GraphElement> elements;
        final List<String> log = new ArrayList<String>();

        Flow(GraphElement... elements) { this.elements = Arrays.asList(elements); }
        public Iterable<GraphElement> getElements() { return elements; }
        public void selectCells(GraphElement[] cells, boolean[] areNewRoots) {
            for (int i = 0; i < cells.length; i++) {
                // Writes one label=flag entry per cell, and a cell with no element, such as a
                // port, logs "null"; the tests expect true for cells joining the selection and
                // false for cells leaving it.
                log.add((cells[i] == null ? null : cells[i].getLabel()) + "=" + areNewRoots[i]);
            }
        }
        public void cellChanged(GraphElement element) { log.add("changed " + element.getLabel()); }
    }

    /** All (A (A1, A2), B) */
    public static TreeNode[] nodes() {
        // Index order matches a depth-first reading (All, A, A1, A2, B), which is also the row
        // order of the fully expanded tree, rows 0 to 4.
        TreeNode[] n = {new TreeNode("All", null), new TreeNode("A", 1), new TreeNode("A1", 2), new TreeNode("A2", 3),
                new TreeNode("B", 4)};
        n[0].add(n[1]);
        n[1].add(n[2]);
        n[1].add(n[3]);
        n[0].add(n[4]);
        return n;
    }

    @Before
    public void createNodes() {
        TreeNode[] n = nodes();
        root = n[0];
        a = n[1];
        a1 = n[2];
        a2 = n[3];
        b = n[4];
    }

    public static MaintenanceTreeImpl tree(ExampleView view, Folders folders) throws Exception {
        MaintenanceTreeImpl widget = (MaintenanceTreeImpl) buildWidget(view, "maintenanceTree", "folders");
        widget.setAdapter(folders);
        return widget;
    }

    @Test
    public void maintenanceTreeShowsNodesAndReportsTheSelection() throws Exception {
        Folders folders = new Folders(root);
        MaintenanceTreeImpl widget = tree(view, folders);
        assertSame(widget, folders.tree);
        ITreeNode shown = (ITreeNode) widget.getDelegate().getModel().getRoot();
        assertEquals("All", shown.toString());
        assertEquals(2, shown.getChildCount());
        assertEquals("A2", shown.getChildAt(0).getChildAt(1).toString());
        // B has no children, so it is shown as a leaf.
        assertTrue(shown.getChildAt(1).isLeaf());

        // Row 4 is B because the tree is shown expanded, with rows running All, A, A1, A2, B.
        widget.setSelectionRow(4);
        assertSame(b, folders.current);
        widget.setSelectionPath(new TreeNode[] {root, a, a2});
        assertSame(a2, folders.current);
        // Selecting by path reports A2 to the controller and puts the selection on row 3.
        assertArrayEquals(new int[] {3}, widget.getSelectionRows());

        item(widget.getDelegate(), "eraseMenuItem").doClick();
        // F7 is expected to call setupPermissions.
        key(widget.getDelegate(), KeyEvent.VK_F7, 0);
        widget.setReadOnly(true);
        // Read-only disables add but leaves refresh enabled; neither item is clicked, so the calls
        // stay erase and permissions.
        assertFalse(item(widget.getDelegate(), "addMenuItem").isEnabled());
        assertTrue(item(widget.getDelegate(), "refreshMenuItem").isEnabled());
        assertEquals(Arrays.asList("erase", "permissions"), folders.calls);

        TreeImpl plain = new TreeImpl();
        plain.setAdapter(new TreeControllerAdapter() {
        });
        plain.setSelectionRow(0);
        // Given an adapter that overrides nothing, the plain tree has no row 0 to select.
        assertEquals(0, plain.getSelectionRows().length);
    }

    @Test
    public void nodeChangesReachTheTreeAndUnmatchedPathsChangeNothing() throws Exception {
        Folders folders = new Folders(root);
        MaintenanceTreeImpl widget = tree(view, folders);
        TreeNode c = new TreeNode("C", 5);
        a1.add(c);
        // After the structure change the rows are All, A, A1, C, A2, B, so row 3 is the new node
        // C.
        folders.fireTreeStructureChanged();
        widget.setSelectionRow(3);
        assertSame(c, folders.current);

        TreeNode other = new TreeNode("All", null);
        other.add(b);
        folders.root = other;
        folders.fireTreeStructureChanged();
        // Swapping the root clears the selection.
        assertEquals(0, widget.getSelectionRows().length);
        widget.setSelectionPath(new TreeNode[] {other, b});
        // The new tree has rows other (0) and B (1).
        assertArrayEquals(new int[] {1}, widget.getSelectionRows());
        assertSame(b, folders.current);

        // None of these paths match the shown tree: a is not under other, {b} does not start at
        // the root, and the empty path and null name no node.
        widget.setSelectionPath(new TreeNode[] {other, a});
        widget.setSelectionPath(new TreeNode[] {b});
        widget.setSelectionPath(new TreeNode[0]);
        widget.setSelectionPath(null);
        // The unmatched paths left both the selection and the current node unchanged.
        assertArrayEquals(new int[] {1}, widget.getSelectionRows());
        assertSame(b, folders.current);
    }

    @Test
    public void graphShowsTheControllerElementsAndReportsSelectionAndMoves() throws Exception {
        Rectangle ra = new Rectangle("A", 10, 20, 100, 40);
        Rectangle rb = new Rectangle("B", 200, 20, 100, 40);
        Vertex round = new Vertex("R") {
        };
        // The edge is given first, and round is a Vertex that is not a Rectangle.
        Flow flow = new Flow(new Edge("ab", ra, rb), ra, round, rb);
        GraphImpl widget = (GraphImpl) buildWidget(view, "graph", "flow");
        widget.setAdapter(flow);
        ULCGraph graph = widget.getDelegate();
        List<IGraphCell> cells = graph.getModel().getRoots();
        // Only the two rectangles and the edge are shown, with the rectangles in the order given
        // and the edge after them at index 2; the plain vertex gets no cell and no port.
        assertEquals(3, cells.size());
        ULCGraphCell ca = (ULCGraphCell) cells.get(0);
        assertEquals("A", ca.getLabel());
        ULCRectangle bounds = GraphConstants.getBounds(ca.getAttributes());
        assertEquals(Arrays.asList(10, 20, 100, 40),
                Arrays.asList(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
        assertEquals(Boolean.TRUE, ca.getAttributes().get(GraphConstants.OPAQUE));
        // The cell shows the port owned by the controller's rectangle, which is the same port the
        // edge uses as its source.
        assertSame(ra.getPort(), ca.getPorts().get(0));
        assertNull(round.getPort());
        ULCEdge edge = (ULCEdge) cells.get(2);
        assertEquals("ab", edge.getLabel());
        assertSame(ra.getPort(), edge.getSource());
        assertSame(rb.getPort(), edge.getTarget());

        graph.getSelectionModel().setSelectionCells(ca);
        // Switching to B and A's port logs A leaving, then B and the port joining; the port has no
        // element, hence "null=true".
        graph.getSelectionModel().setSelectionCells(cells.get(1), ca.getPorts().get(0));
        ULCAttributeMap moved = new ULCAttributeMap();
        GraphConstants.setBounds(moved, new ULCRectangle(15, 25, 120, 50));
        // The bounds edited in the graph model are copied back to Rectangle A and reported through
        // cellChanged as "changed A".
        graph.getModel().edit(Collections.<IGraphCell, ULCAttributeMap>singletonMap(ca, moved));
        assertEquals(Arrays.asList(15, 25, 120, 50), Arrays.asList(ra.getX(), ra.getY(), ra.getWidth(), ra.getHeight()));
        assertEquals(Arrays.asList("A=true", "A=false", "B=true", "null=true", "changed A"), flow.log);
    }

    @Test
    public void controllerModelChangesReachTheGraph() throws Exception {
        Rectangle ra = new Rectangle("A", 0, 0, 10, 10);
        Rectangle rb = new Rectangle("B", 50, 0, 10, 10);
        Edge ab = new Edge("ab", ra, rb);
        Flow flow = new Flow(ra, rb, ab);
        GraphImpl widget = (GraphImpl) buildWidget(view, "graph", "flow");
        widget.setAdapter(flow);
        DefaultGraphModel model = widget.getDelegate().getModel();
        // Vertices come first among the roots, so the edge is at index 2.
        ULCEdge shownAb = (ULCEdge) model.getRoots().get(2);

        Rectangle rc = new Rectangle("C", 100, 0, 10, 10);
        flow.fireVertexAdded(rc);
        flow.fireEdgeAdded(new Edge("bc", rb, rc));
        // A, B, the old edge, C and bc make five roots, with bc last at index 4.
        assertEquals(5, model.getRoots().size());
        ULCEdge bc = (ULCEdge) model.getRoots().get(4);
        assertSame(rb.getPort(), bc.getSource());
        assertSame(rc.getPort(), bc.getTarget());

        // Removing a cell drops it from the model, clears its source and reports it to the
        // controller as leaving the selection ("ab=false").
        flow.fireCellRemoved(ab);
        assertFalse(model.contains(shownAb));
        assertNull(shownAb.getSource());
        assertEquals(Arrays.asList("ab=false"), flow.log);
        try {
            // D was never added to the graph, so adding an edge to it is expected to throw
            // IllegalStateException while the model keeps its four roots.
            flow.fireEdgeAdded(new Edge("cd", rc, new Rectangle("D", 0, 0, 1, 1)));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(4, model.getRoots().size());
        }
    }
}
