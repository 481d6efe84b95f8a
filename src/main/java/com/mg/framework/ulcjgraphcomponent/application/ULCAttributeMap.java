package com.mg.framework.ulcjgraphcomponent.application;

import java.util.HashMap;

/**
 * Attributes of one graph cell, by the keys of {@link GraphConstants}.
 */
public class ULCAttributeMap extends HashMap<String, Object> {
}
