package com.mg.framework.api.orm;

/**
 * Marks a stored entity.
 */
public interface PersistentObject {
}
