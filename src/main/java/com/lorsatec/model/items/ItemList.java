/*
 * Response that carries an untyped list of items.
 */
package com.lorsatec.model.items;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

public class ItemList extends ApiResponse {

	public List items;
}
