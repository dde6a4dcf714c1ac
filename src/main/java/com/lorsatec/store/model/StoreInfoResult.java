/*
 * Full profile of one store as returned by the API: category tags, location, hours, contacts,
 * scores, owner info and WiFi figures. All of it is held in public fields, and the only logic is
 * toString.
 */
package com.lorsatec.store.model;

import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.login.model.UserInfo;

public class StoreInfoResult extends ApiResponse {
	public String id;
	public String name;
	public String description;
	public String address;// 详细地址
	public String profession;// 行业
	public int parentPropertyId;// 商店类型标签大ID
	public String parentPropertyName;// 商店类型标签大名称
	public String parentPropertyLogo;// 商店类型标签大ID LOGO
	/**
	 * Like any int field, this reads 0 until assigned, and nothing here tells that apart from a
	 * real id of 0.
	 */
	public int propertyId;// 商店性质标签(可能没有)
	public String propertyName;// 商店性质标签(可能没有)
	public String propertyLogo;// 商店性质标签 ID LOGO
	public String keyword;// 搜索 关键字
	public boolean hidden;// 是否被隐藏
	public float avgPrice;// 人均价格
	public boolean cupTag;// 是否为杯子标签
	public boolean disabled;// 是否禁用
	public boolean expired;// 是否已过期
	public String status;// 状态
	public String businessArea;// 商圈
	/**
	 * Coordinates are kept as text, so parse them before doing any distance math; both stay null
	 * if never set.
	 */
	public String longitude;// 经度
	public String latitude;// 纬度
	public String businessHour;// 营业时间
	public String logo;// 店铺logo
	public String telphone1;// 电话
	public String telphone2;// 电话
	public String contact;// 联系人
	public String summary;// 摘要
	public String createTime;// 创建时间
	public String updateTime;// 更改时间
	/**
	 * Nested owner record, printed through its own toString, or as null when absent.
	 */
	public UserInfo user;// 店主的用户信息
	public String userId;// 店铺所属用户ID
	public String favoriteId;// Favorite ID
	/**
	 * The four scores are separate values; none is computed from the others in this class.
	 */
	public float sumScore;// 综合评分
	public float tasteScore;// 口味评分
	public float serviceScore;// 服务评分
	public float priceScore;// 店铺价格评分
	public int creditPoint;// 美食币显示数量
	public float gold ;//影币显示数量
	public int vipLevel;// VIP等级
	/**
	 * wifiCount and onlineUsers are plain numbers with no link to any Wifi list in this class.
	 */
	public int wifiCount;
	public int onlineUsers;
	
	@Override
	public String toString() {
		// Prints every field declared here except hidden. It prints none of the fields inherited
		// from ApiResponse, because super.toString is not called.
		return "StoreInfoResult [id=" + id + ", name=" + name
				+ ", description=" + description + ", address=" + address
				+ ", profession=" + profession + ", parentPropertyId="
				+ parentPropertyId + ", parentPropertyName="
				+ parentPropertyName + ", parentPropertyLogo="
				+ parentPropertyLogo + ", propertyId=" + propertyId
				+ ", propertyName=" + propertyName + ", propertyLogo="
				+ propertyLogo + ", keyword=" + keyword + ", avgPrice="
				+ avgPrice + ", cupTag=" + cupTag + ", disabled=" + disabled
				+ ", expired=" + expired + ", status=" + status
				+ ", businessArea=" + businessArea + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", businessHour=" + businessHour
				+ ", logo=" + logo + ", telphone1=" + telphone1 + ", telphone2="
				+ telphone2 + ", contact=" + contact + ", summary=" + summary
				+ ", createTime=" + createTime + ", updateTime=" + updateTime
				+ ", user=" + user + ", userid=" + userId + ", favoriteid="+ favoriteId + ", sumScore=" + sumScore 
				+ ", tasteScore=" + tasteScore + ", serviceScore=" + serviceScore 
				+ ", priceScore=" + priceScore + ", creditPoint=" + creditPoint 
				+ ", gold=" + gold + ", vipLevel=" + vipLevel + ", wifiCount=" + wifiCount 
				+ ", onlineUsers=" + onlineUsers + "]";
	}
	
}
