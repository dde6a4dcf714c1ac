/*
 * Lists voucher tags with a GET to selector/list. It stores the data|total count and one
 * VoucherTag per entry of data|result in a VoucherTagList that newResult creates and fillResult
 * fills after parseResponse's cast.
 */
package com.lorsatec.b.a.voucher;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.b.a.voucher.model.VoucherTag;
import com.lorsatec.b.a.voucher.model.VoucherTagList;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class VoucherTagListRequest extends BaseRequest {

	public VoucherTagListRequest(RequestCallback callback) {
		super(callback);
	}
	
	protected VoucherTagList newResult() {
		return new VoucherTagList();
	}
	
	@Override
	protected void parseResponse(ApiResponse response, JsonNode json) {
		VoucherTagList result = (VoucherTagList)response;
		fillResult(result, json);
	}

	protected void fillResult(VoucherTagList result, JsonNode json) {
		result.total = json.getInt("data|total");
		
		// When data|result is absent, tags is left unset rather than emptied, so total can be
		// filled while tags stays null.
		List<JsonNode> list = (List<JsonNode>)json.getObject("data|result");
		if(list!=null) {
			result.tags = new ArrayList<VoucherTag>();
			for(JsonNode node : list) {
				VoucherTag tag = new VoucherTag();
				// Each tag keeps only tagId and tagName, both read as strings.
				tag.tagId = node.getString("tagId");
				tag.tagName = node.getString("tagName");
				result.tags.add(tag);
			}
		}
	}

	@Override
	protected void buildParams() {
		request.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getPath() {
		return "selector/list";
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
