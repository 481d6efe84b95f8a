package com.mg.framework.ulcjgraphcomponent.application;

import com.mg.framework.ulcjgraphcomponent.application.event.IGraphModelListener;
import com.mg.framework.ulcjgraphcomponent.application.event.IGraphSelectionListener;
import com.mg.framework.ulcjgraphcomponent.application.event.UlcGraphModelEvent;
import com.mg.framework.ulcjgraphcomponent.application.event.UlcGraphSelectionEvent;
import com.ulcjava.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A component that shows a graph model and keeps the user's selection of its cells.
 */
public class ULCGraph extends ULCComponent {
    private final DefaultGraphModel model;
    private final GraphSelectionModel selectionModel = new GraphSelectionModel();

    public ULCGraph(DefaultGraphModel model) {
        this.model = model;
        // Cells removed from the model leave the selection; the model event reports them.
        model.addGraphModelListener(new IGraphModelListener() {

            @Override
            public void graphChanged(UlcGraphModelEvent event) {
                if (event.getRemovedCells() != null) {
                    selectionModel.selection.removeAll(Arrays.asList(event.getRemovedCells()));
                }
            }
        });
    }

    public DefaultGraphModel getModel() {
        return model;
    }

    public GraphSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * The selected cells of a graph. A change is reported with the cells whose state changed.
     */
    public class GraphSelectionModel {
        private final Set<IGraphCell> selection = new LinkedHashSet<IGraphCell>();
        private final List<IGraphSelectionListener> listeners = new ArrayList<IGraphSelectionListener>();

        public void addGraphSelectionListener(IGraphSelectionListener listener) {
            listeners.add(listener);
        }

        public void removeGraphSelectionListener(IGraphSelectionListener listener) {
            listeners.remove(listener);
        }

        public IGraphCell[] getSelectionCells() {
            return selection.toArray(new IGraphCell[0]);
        }

        /**
         * Makes the cells the selection, as when the user selects them, and reports the cells
         * deselected and newly selected, if any.
         */
        public void setSelectionCells(IGraphCell... cells) {
            Set<IGraphCell> next = new LinkedHashSet<IGraphCell>(Arrays.asList(cells));
            List<IGraphCell> roots = new ArrayList<IGraphCell>();
            for (IGraphCell cell : selection) {
                if (!next.contains(cell)) {
                    roots.add(cell);
                }
            }
            int deselected = roots.size();
            for (IGraphCell cell : next) {
                if (!selection.contains(cell)) {
                    roots.add(cell);
                }
            }
            if (roots.isEmpty()) {
                return;
            }
            boolean[] areNewRoots = new boolean[roots.size()];
            Arrays.fill(areNewRoots, deselected, areNewRoots.length, true);
            selection.clear();
            selection.addAll(next);
            UlcGraphSelectionEvent event = new UlcGraphSelectionEvent(ULCGraph.this,
                    roots.toArray(new IGraphCell[0]), areNewRoots);
            for (IGraphSelectionListener listener : new ArrayList<IGraphSelectionListener>(listeners)) {
                listener.valueChanged(event);
            }
        }
    }
}
