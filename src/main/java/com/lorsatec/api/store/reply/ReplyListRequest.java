package com.lorsatec.api.store.reply;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.api.store.comment.CommentListResult;
import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.http.request.HttpMethod;
import com.lorsatec.core.http.response.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches store replies with images. storeId and lastId are sent as given, and the user id is read
 * from ServiceConfig on each build.
 */
public class ReplyListRequest extends BaseRequest {

	public String lastId;
	public String storeId;
	
	public ReplyListRequest(RequestCallback c) {
		super(c);
	}

	protected CommentListResult newResult(){
		return new CommentListResult();
	}
	
	
	@Override
	protected void handleResult(ApiResponse result, JsonNode root) {
		// The cast holds only while newResult() returns a CommentListResult.
		parseResult((CommentListResult)result, root);
	}

	protected void parseResult(CommentListResult result, JsonNode root) {
		result.total = root.getInt("data|total");
		result.payNum = root.getInt("data|payNum");
		// If the list is absent, items stays null rather than becoming an empty list.
		List<JsonNode> items = root.getList("data|ReplyDetailList");
		if (items != null) {
			result.items = new ArrayList<CommentItemResult>();
			for (JsonNode item : items) {
				CommentItemResult i = new CommentItemResult();
				i.id = item.getString("id");
				i.title = item.getString("title");
				i.summary = item.getString("summary");
				i.userName = item.getString("userName");
				i.userIcon = item.getString("userIcon");
				i.description = item.getString("description");
				i.createTime = item.getString("createTime");
				i.everage = item.getFloat("everage");
				i.service = item.getInt("service");
				i.taste = item.getInt("taste");
				i.price = item.getInt("price");
				// The server key webUrl is stored in wapUrl.
				i.wapUrl = item.getString("webUrl");
				i.likeCount = item.getInt("likeCount");
				i.isLike = item.getBoolean("isLike");
				// Unchecked cast: elements are not checked here, so a non-String entry fails only
				// where it is read.
				i.imgList = (List<String>)item.getObject("imgList");
				// replyTime and replyDetail go into the shopReply fields.
				i.shopReplyTime = item.getString("replyTime");
				i.shopReplyDetail = item.getString("replyDetail");
				i.jump = item.getBoolean("jump");
				result.items.add(i);
			}
		}
	}

	@Override
	protected void buildParams() {
		httpRequest.addParam("storeid", storeId);
		httpRequest.addParam("lastid", lastId);
		httpRequest.addParam("userId", IntentExtras.get("USER_ID"));
		httpRequest.setMethod(HttpMethod.GET);
	}

	@Override
	protected String getPath() {
		return "store/replyWithImg/list";
	}

	@Override
	protected ApiResponse createResult() {
		return newResult();
	}

}
