/*
 * Fetches a page of store comments with images by GET from store/replyWithImg/list. buildParams
 * sends the store id, the last id and the current user id. createResult supplies a
 * CommentListResult, which handleResult casts and hands to parseResult to fill from the response's
 * data section.
 */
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

public class ReplyListRequest extends BaseRequest {

	public String lastId;
	public String storeId;
	
	public ReplyListRequest(RequestCallback c) {
		super(c);
	}

	/**
	 * Overridable factory that createResult delegates to, so a subclass may return a
	 * CommentListResult subtype that the cast in handleResult still accepts.
	 */
	protected CommentListResult newResult(){
		return new CommentListResult();
	}
	
	
	@Override
	protected void handleResult(ApiResponse result, JsonNode root) {
		parseResult((CommentListResult)result, root);
	}

	/**
	 * Keys are pipe-separated paths into the JSON, so data|total reads total inside the data
	 * object.
	 */
	protected void parseResult(CommentListResult result, JsonNode root) {
		result.total = root.getInt("data|total");
		result.payNum = root.getInt("data|payNum");
		List<JsonNode> items = root.getList("data|ReplyDetailList");
		// If getList returns null, items is left null rather than an empty list, and callers must
		// check for that.
		if (items != null) {
			result.items = new ArrayList<CommentItemResult>();
			for (JsonNode item : items) {
				CommentItemResult comment = new CommentItemResult();
				comment.id = item.getString("id");
				comment.title = item.getString("title");
				comment.summary = item.getString("summary");
				comment.userName = item.getString("userName");
				comment.userIcon = item.getString("userIcon");
				comment.description = item.getString("description");
				comment.createTime = item.getString("createTime");
				comment.everage = item.getFloat("everage");
				comment.service = item.getInt("service");
				comment.taste = item.getInt("taste");
				comment.price = item.getInt("price");
				// The JSON key webUrl fills the wapUrl field.
				comment.wapUrl = item.getString("webUrl");
				comment.likeCount = item.getInt("likeCount");
				comment.isLike = item.getBoolean("isLike");
				// Only the List type is checked at run time; a value of another type would throw
				// ClassCastException here.
				comment.imgList = (List<String>)item.getObject("imgList");
				// replyTime and replyDetail fill the shop reply fields.
				comment.shopReplyTime = item.getString("replyTime");
				comment.shopReplyDetail = item.getString("replyDetail");
				comment.jump = item.getBoolean("jump");
				result.items.add(comment);
			}
		}
	}

	@Override
	protected void buildParams() {
		httpRequest.addParam("storeid", storeId);
		httpRequest.addParam("lastid", lastId);
		// userId is taken from the shared IntentExtras store under USER_ID, not from a field of
		// this request.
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
