package com.telleria.common;

import java.util.List;

/**
 * Told when the selection in a depot (warehouse) goods list changes.
 */
public interface DepotSelectListener {
	/** selects: whether each row, in list order, is checked. */
	void onSelectChanged(List<Boolean> selects);
}
