/*
 * Shows a ULC tree and keeps the controller adapter given to it; row selection is passed directly
 * to the tree.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.ui.widget.Tree;
import com.mg.framework.support.ui.widget.TreeControllerAdapter;
import com.mg.framework.support.ui.widget.tree.TreeNode;
import com.ulcjava.base.application.ULCTree;

public class TreeImpl extends AbstractWidget<ULCTree> implements Tree
{
	protected TreeControllerAdapter adapter;
	
	public TreeImpl()
	{
		this.delegate = new ULCTree();
	}

	@Override
	public void setAdapter(Object adapter)
	{
		// The adapter is only stored; it is not applied to the tree here.
		this.adapter = (TreeControllerAdapter) adapter;
	}

	@Override
	public void setSelectionPath(TreeNode[] path)
	{
	}

	@Override
	public void setSelectionRow(int row)
	{
		delegate.setSelectionRow(row);
	}

	@Override
	public int[] getSelectionRows()
	{
		return delegate.getSelectionRows();
	}

}
