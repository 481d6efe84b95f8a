package com.mg.framework.service;

/** Marks a full installation: while this class exists the licence check stays in force. */
public final class DatabaseConverter {
}
