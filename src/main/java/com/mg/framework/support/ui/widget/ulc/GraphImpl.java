/*
 * Shows a controller's graph of rectangle vertices and edges in a ULC graph component and keeps
 * the two in step. Setting the adapter builds a cell for each Rectangle vertex first and then for
 * each edge, because an edge connects to ports that vertex creation stores on its vertices. All
 * these cells go in with one model insert. elementsMap links each created cell back to its
 * framework element, so that selections, removals and moved or resized cells reach the controller
 * as elements. Vertices and edges that the controller adds or removes later arrive through its
 * model-listener callbacks and are mirrored the same way.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.Graph;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.widget.GraphController;
import com.mg.framework.support.ui.widget.GraphControllerAdapter;
import com.mg.framework.support.ui.widget.GraphModelEvent;
import com.mg.framework.support.ui.widget.graph.Edge;
import com.mg.framework.support.ui.widget.graph.GraphElement;
import com.mg.framework.support.ui.widget.graph.Rectangle;
import com.mg.framework.support.ui.widget.graph.Vertex;
import com.mg.framework.ulcjgraphcomponent.application.DefaultGraphModel;
import com.mg.framework.ulcjgraphcomponent.application.GraphConstants;
import com.mg.framework.ulcjgraphcomponent.application.IGraphCell;
import com.mg.framework.ulcjgraphcomponent.application.ULCAttributeMap;
import com.mg.framework.ulcjgraphcomponent.application.ULCConnection;
import com.mg.framework.ulcjgraphcomponent.application.ULCConnectionSet;
import com.mg.framework.ulcjgraphcomponent.application.ULCEdge;
import com.mg.framework.ulcjgraphcomponent.application.ULCGraph;
import com.mg.framework.ulcjgraphcomponent.application.ULCGraphCell;
import com.mg.framework.ulcjgraphcomponent.application.ULCPort;
import com.mg.framework.ulcjgraphcomponent.application.ULCRectangle;
import com.mg.framework.ulcjgraphcomponent.application.event.IGraphModelListener;
import com.mg.framework.ulcjgraphcomponent.application.event.IGraphSelectionListener;
import com.mg.framework.ulcjgraphcomponent.application.event.UlcGraphModelEvent;
import com.mg.framework.ulcjgraphcomponent.application.event.UlcGraphSelectionEvent;
import com.ulcjava.base.application.util.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GraphImpl extends AbstractWidget<ULCGraph> implements Graph{


	private DefaultGraphModel model;
	/**
	 * Used to look up elements from selection and model events; an entry is added whenever
	 * createVertex or createEdge makes a cell.
	 */
	private Map<IGraphCell,GraphElement> elementsMap = new HashMap<IGraphCell, GraphElement>();
	private GraphControllerAdapter graphAdapter;

	public GraphImpl() {
		super();
		model = new DefaultGraphModel();
		delegate = new ULCGraph(model);
		isScrollable = true;
	}

	/**
	 * Only Rectangle vertices get a cell here, and other vertex kinds get no cell or port from
	 * this method. The cell takes its bounds from the rectangle, plus a fixed border, background
	 * colour and opacity. Its single port is stored back on the rectangle so that edges can find
	 * it.
	 */
	private void createVertex(Vertex vertex, List<IGraphCell> cells, Map<IGraphCell,ULCAttributeMap> attributes){
		if(vertex instanceof Rectangle){
			Rectangle rect = (Rectangle)vertex;
			ULCGraphCell rectCell = new ULCGraphCell(rect.getLabel());
			ULCAttributeMap rectAttrib = new ULCAttributeMap();
			GraphConstants.setBounds(rectAttrib, new ULCRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
			GraphConstants.setBorder(rectAttrib, 1004);
			GraphConstants.setBackground(rectAttrib, new Color(195, 212, 232));
			GraphConstants.setOpaque(rectAttrib, true);
			attributes.put(rectCell, rectAttrib);
			cells.add(rectCell);
			ULCPort rectPort = new ULCPort();
			rectCell.addPort(rectPort);
			rect.setPort(rectPort);
			elementsMap.put(rectCell, vertex);
		}
	}

	/**
	 * An edge needs both end vertices already added, because its connections go to the ports that
	 * createVertex set; a null port at either end throws IllegalStateException. The source
	 * connection is flagged true and the target false. Cells and attributes are collected into the
	 * caller's collections for a single insert.
	 */
	private void createEdge(Edge edge, List<IGraphCell> cells, Map<IGraphCell,ULCAttributeMap> attributes, ULCConnectionSet connectionSet){
		if(edge != null){
			ULCEdge ulcEdge = new ULCEdge(edge.getLabel());
			ULCAttributeMap edgeAttrib = new ULCAttributeMap();
			GraphConstants.setLineEnd(edgeAttrib, 1);
			GraphConstants.setEndFill(edgeAttrib, true);
			GraphConstants.setLineStyle(edgeAttrib, 11);
			attributes.put(ulcEdge, edgeAttrib);
			cells.add(ulcEdge);
			ULCPort ulcPort = (ULCPort)edge.getSource().getPort();
			if(ulcPort == null){
				throw new IllegalStateException("Source vertex must be added");
			}
			ULCConnection sourceConn = new ULCConnection(ulcEdge, ulcPort, true);
			connectionSet.addConnection(sourceConn);
			ulcPort = (ULCPort)edge.getTarget().getPort();
			if(ulcPort == null){
				throw new IllegalStateException("Target vertex must be added");
			}
			ULCConnection targetConn = new ULCConnection(ulcEdge, ulcPort, false);
			connectionSet.addConnection(targetConn);
			elementsMap.put(ulcEdge, edge);
		}
	}

	protected void doSetController(final GraphControllerAdapter controller) {
		this.graphAdapter = controller;
		Map<IGraphCell,ULCAttributeMap> attributes = new HashMap<IGraphCell, ULCAttributeMap>();
		List<IGraphCell> cells = new ArrayList<IGraphCell>();
		ULCConnectionSet connectionSet = new ULCConnectionSet();
		// Vertices are placed in one pass and edges in a second, so every edge finds its end ports
		// in whatever order the adapter lists its elements.
		for(GraphElement element:graphAdapter.getElements()){
			if(element instanceof Vertex){
				createVertex((Vertex)element,cells,attributes);
			}
		}
		for(GraphElement element:graphAdapter.getElements()){
			if(element instanceof Edge){
				createEdge((Edge)element,cells,attributes,connectionSet);
			}
		}
		// After the initial insert, this widget listens on the controller for later changes, which
		// vertexAdded, edgeAdded and cellRemoved handle.
		model.insert(cells.toArray(new IGraphCell[0]), attributes, connectionSet);
		((GraphController)controller).addGraphModelListener(this);
		delegate.getSelectionModel().addGraphSelectionListener(new IGraphSelectionListener() {

			@Override
			public void valueChanged(UlcGraphSelectionEvent event) {
				try{
					// Each selection root is mapped back to its element and paired with the
					// event's new-roots flag, and the whole batch goes to the controller in one
					// call. Failures go to UIUtils.handleException and do not escape the listener.
					IGraphCell[] roots = event.getRoots();
					GraphElement[] elements = new GraphElement[roots.length];
					boolean[] areNewRoots = new boolean[roots.length];
					for(int i=0;i<roots.length;i++){
						elements[i] = elementsMap.get(roots[i]);
						areNewRoots[i] = event.getAreNewRoots()[i];
					}
					graphAdapter.selectCells(elements, areNewRoots);
				}catch(Throwable e){
					UIUtils.handleException(e);
				}
			}
		});
		model.addGraphModelListener(new IGraphModelListener() {

			@Override
			public void graphChanged(UlcGraphModelEvent event) {
				try{
					// Removed cells are reported to the controller as a selection change with
					// every flag false.
					IGraphCell[] removedCells = event.getRemovedCells();
					if(removedCells != null){
						GraphElement[] elements = new GraphElement[removedCells.length];
						boolean[] areNewRoots = new boolean[removedCells.length];
						for(int i=0;i<removedCells.length;i++){
							elements[i] = elementsMap.get(removedCells[i]);
							areNewRoots[i] = false;
						}
						graphAdapter.selectCells(elements, areNewRoots);
					}
					// Changed attributes that carry bounds are copied onto the matching Rectangle.
					// For example, a cell dragged to (40, 60) with size 120 by 30 sets those four
					// values, and the controller is then told through cellChanged. Cells without
					// bounds, or not mapped to a Rectangle, are skipped.
					Map<IGraphCell,ULCAttributeMap> attributes = event.getAttributes();
					if(attributes != null){
						for(IGraphCell cell : attributes.keySet()){
							ULCAttributeMap ulcAttrMap = attributes.get(cell);
							GraphElement element = elementsMap.get(cell);
							ULCRectangle ulcRect = GraphConstants.getBounds(ulcAttrMap);
							if(ulcRect != null && element instanceof Rectangle){
								Rectangle rect = (Rectangle)element;
								rect.setX(ulcRect.getX());
								rect.setY(ulcRect.getY());
								rect.setWidth(ulcRect.getWidth());
								rect.setHeight(ulcRect.getHeight());
								graphAdapter.cellChanged(rect);
							}
						}
					}
				}catch(Throwable e){
					UIUtils.handleException(e);
				}
			}
		});
	}

	/**
	 * Mirrors a vertex that the controller adds after setup, using its own insert with no
	 * connection set.
	 */
	protected void doVertexAdded(Vertex vertex) {
		Map<IGraphCell,ULCAttributeMap> attributes = new HashMap<IGraphCell, ULCAttributeMap>();
		List<IGraphCell> cells = new ArrayList<IGraphCell>();
		createVertex(vertex,cells,attributes);
		model.insert(cells.toArray(new IGraphCell[0]), attributes, null);

	}

	/**
	 * The edge's end vertices must already be in the graph, or createEdge throws.
	 */
	protected void doEdgeAdded(Edge edge) {
		Map<IGraphCell,ULCAttributeMap> attributes = new HashMap<IGraphCell, ULCAttributeMap>();
		List<IGraphCell> cells = new ArrayList<IGraphCell>();
		ULCConnectionSet connectionSet = new ULCConnectionSet();
		createEdge(edge,cells,attributes,connectionSet);
		model.insert(cells.toArray(new IGraphCell[0]), attributes, connectionSet);
	}

	/**
	 * Scans the whole map because it is keyed by cell, and removes from the model each cell whose
	 * element equals the given one.
	 */
	protected void doCellRemoved(GraphElement cell) {
		Iterator<Map.Entry<IGraphCell, GraphElement>> iterator = elementsMap.entrySet().iterator();
		Map.Entry<IGraphCell, GraphElement> entry;
		while(iterator.hasNext()){
			entry = iterator.next();
			if(entry.getValue().equals(cell)){
				model.remove(new IGraphCell[]{entry.getKey()});
			}
		}

	}

	@Override
	protected void doSetName(String name) {
	}

	/**
	 * The adapter must be a GraphControllerAdapter, and doSetController also casts it to
	 * GraphController to listen on it.
	 */
	public void setAdapter(Object adapter) {
		doSetController((GraphControllerAdapter) adapter);
	}

	public void vertexAdded(GraphModelEvent event) {
		doVertexAdded((Vertex) event.getCell());
	}

	public void edgeAdded(GraphModelEvent event) {
		doEdgeAdded((Edge) event.getCell());
	}

	public void cellRemoved(GraphModelEvent event) {
		doCellRemoved(event.getCell());
	}
}
