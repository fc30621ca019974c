/*
 * Delivers parsed custom ticket fields, or an error message instead.
 */
package com.cyvelix.api;

import com.cyvelix.model.TicketField;

import java.util.List;

/**
 * 自定义工单字段回调
 */
public interface FieldCallBack {

	void success(List<TicketField> fields);

	void failure(String error);
}
