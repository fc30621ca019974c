package com.telleria.common;

/**
 * Told when the selection in a depot (warehouse) goods list changes. No method is called on it
 * yet.
 */
public interface DepotSelectListener {
}
