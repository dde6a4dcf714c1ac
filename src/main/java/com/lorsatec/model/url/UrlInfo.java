/*
 * Response pairing a url with an item id, both appended by toString.
 */
package com.lorsatec.model.url;

import com.lorsatec.api.base.ApiResponse;

/**
 * url信息实体
 * 
 * 
 */
public class UrlInfo extends ApiResponse {

	/** url */
	public String url;

	/** itemId */
	public String itemId;

	@Override
	public String toString() {
		return super.toString() + " url=" + url + " id=" + itemId;
	}
}
