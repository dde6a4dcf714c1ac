/*
 * One comment entry, filled key by key in ReplyListRequest.parseResult: author, text, time,
 * scores, images, like state and the shop's reply.
 */
package com.lorsatec.api.store.comment;

import com.lorsatec.core.http.response.JsonNode;

import java.util.List;

public class CommentItemResult extends JsonNode {
	public String id;
	public String title;
	public String summary;
	public String userName;
	public String userIcon;
	public String description;
	public String createTime;
	/**
	 * Read from the JSON key everage as a float.
	 */
	public float everage;
	public int service;
	public int taste;
	public int price;
	/**
	 * Filled from the JSON key webUrl, not wapUrl.
	 */
	public String wapUrl;
	public int likeCount;
	public boolean isLike;
	/**
	 * Set from the jump key but not printed by toString.
	 */
	public boolean jump;
	public String shopReplyTime;
	public String shopReplyDetail;
	/**
	 * Filled by casting the raw imgList value to a list of strings.
	 */
	public List imgList;

	@Override
	public String toString() {
		return "CommentItemResult [id=" + id + ", title=" + title
				+ ", summary=" + summary + ", description=" + description
				+", createTime=" + createTime + ", everage=" + everage
				+ ", service=" + service + ", taste=" + taste + ", price="
				+ price + ", wapUrl=" + wapUrl + ", userName=" + userName
				+ ", userIcon=" + userIcon + ", imgList=" + imgList
				+ ", likeCount=" + likeCount + ", isLike=" + isLike
				+ ", shopReplyTime=" + shopReplyTime + ", shopReplyDetail="
				+ shopReplyDetail + "]";
	}
}
