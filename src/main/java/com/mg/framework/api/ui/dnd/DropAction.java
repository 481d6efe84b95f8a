package com.mg.framework.api.ui.dnd;

/**
 * What a drag and drop does with the data.
 */
public enum DropAction {
    ACTION_NONE,
    ACTION_COPY,
    ACTION_MOVE,
    ACTION_COPY_OR_MOVE,
    ACTION_LINK
}
