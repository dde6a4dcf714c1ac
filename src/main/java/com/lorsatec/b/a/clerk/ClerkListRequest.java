/*
 * Fetches the store's clerks with a GET to store/clerk/list and turns each entry of the reply's
 * data array into an Employee inside an ItemList. createEntity supplies the ItemList through
 * newResult, and parseResponse casts the response back to ItemList before fillResult fills it, so
 * the two must agree on the type.
 */
package com.lorsatec.b.a.clerk;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.model.employee.Employee;
import com.lorsatec.model.items.ItemList;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClerkListRequest extends BaseRequest {

	public ClerkListRequest(RequestCallback callback) {
		super(callback);
	}

	protected ItemList newResult() {
		return new ItemList();
	}

	protected void parseResponse(ApiResponse response, JsonNode json) {
		ItemList result = (ItemList) response;
		fillResult(result, json);
	}

	protected void fillResult(ItemList result, JsonNode json) {
		List<JsonNode> list = (List<JsonNode>) json.getObject("data");
		if (list != null) {
			result.items = new ArrayList<Employee>();
			for (JsonNode node : list) {
				Employee employee = new Employee();
				employee.employeeId = node.getInt("id");
				employee.realName = node.getString("realName");
				// The server's userName value is stored as telphoneNumber, and ClerkUpdateRequest
				// sends it back under that same key.
				employee.telphoneNumber = node.getString("userName");
				employee.role = node.getInt("role");
				employee.sex = node.getInt("sex");

				result.items.add(employee);
			}
		} else
			result.items = Collections.EMPTY_LIST;
	}

	@Override
	protected void buildParams() {
		request.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getPath() {
		return "store/clerk/list";
	}

	@Override
	protected ApiResponse createEntity() {
		return newResult();
	}
}
