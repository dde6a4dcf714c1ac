/*
 * Binds store comments to list rows and wires each row's clicks. getView fills a cached ItemHolder
 * with the name, text, date, up to four images, a rating bar or delete link, a like count and an
 * optional shop reply. It then attaches fresh listeners: CommentOpenListener on the row,
 * CommentDeleteListener on the delete link and CommentReplyListener on the reply link. The delete
 * listener calls back into showDeleteDialog. setComments, addComments and removeComment change the
 * list and call notifyDataSetChanged.
 */
package com.lorsatec.business.ui.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorsatec.api.store.comment.CommentItemResult;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.business.R;
import com.lorsatec.business.image.DateUtils;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.ui.view.dialog.DeleteConfirmDialog;
import com.lorsatec.imageloader.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Iterator;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Package-visible because CommentReplyListener reads it to check whether the host is a
	 * CommentActivity.
	 */
	Context context;
	private List comments;
	/**
	 * Holds the most recently opened delete dialog; each call to showDeleteDialog replaces it.
	 */
	private Dialog deleteDialog;
	ItemClickListener callback;
	private DisplayImageOptions defaultImageOptions = ImageLoaderConfig
			.createOptions(R.drawable.home_review_face_defualt);

	@SuppressWarnings("rawtypes")
	public CommentAdapter(Context context, List comments, ItemClickListener callback) {
		this.context = context;
		this.comments = comments;
		this.callback = callback;
	}

	/**
	 * Builds a confirmation dialog tied to this adapter and the chosen comment through an
	 * ItemClickAction, using the delete-confirm text, and shows it at once.
	 */
	void showDeleteDialog(Context context, CommentItemResult entity) {
		deleteDialog = new DeleteConfirmDialog(context, new ItemClickAction(this, entity),
				context.getString(R.string.comment_delete_confirm));
		deleteDialog.show();
	}

	private void bindImages(ItemHolder holder, CommentItemResult item) {
		// The image layout and all four image views are hidden first, then only the ones needed
		// are shown. This way a recycled row keeps no images from its previous comment, and a
		// comment without images shows none.
		holder.imageLayout.setVisibility(View.GONE);
		holder.iconFirst.setVisibility(View.GONE);
		holder.iconSecond.setVisibility(View.GONE);
		holder.iconThird.setVisibility(View.GONE);
		holder.iconFourth.setVisibility(View.GONE);
		List images = item.imgList;
		if ((images != null) && (images.size() > 0)) {
			holder.imageLayout.setVisibility(View.VISIBLE);
			// Indices 0 to 2 go to the first three views and every later index goes to the fourth.
			// With five images, indices 3 and 4 both load into the fourth view.
			for (int i = 0; i < images.size(); i++) {
				String imageUrl = (String) images.get(i);
				if (i == 0) {
					holder.iconFirst.setVisibility(View.VISIBLE);
					loadImage(imageUrl, holder.iconFirst);
				} else if (i == 1) {
					holder.iconSecond.setVisibility(View.VISIBLE);
					loadImage(imageUrl, holder.iconSecond);
				} else if (i == 2) {
					holder.iconThird.setVisibility(View.VISIBLE);
					loadImage(imageUrl, holder.iconThird);
				} else {
					holder.iconFourth.setVisibility(View.VISIBLE);
					loadImage(imageUrl, holder.iconFourth);
				}
			}
		}
	}

	private void loadImage(final String imageUrl, final ImageView imageView) {
		ImageLoaderManager.getInstance().displayUrl(this, imageUrl, imageView);
	}

	/**
	 * Returns null only when the list itself is null. Otherwise List.get decides, so position must
	 * lie inside the list.
	 */
	public CommentItemResult getComment(int position) {
		return comments != null ? (CommentItemResult) comments.get(position) : null;
	}

	/**
	 * Removes every comment whose id equals commentId, so duplicates all go. It uses the
	 * iterator's remove because removing through the list while iterating fails with standard Java
	 * lists. notifyDataSetChanged runs even when nothing matched or the list is null.
	 */
	public void removeComment(String commentId) {
		if (comments != null) {
			Iterator iterator = comments.iterator();
			while (iterator.hasNext()) {
				CommentItemResult item = (CommentItemResult) iterator.next();
				if (item.id.equals(commentId)) {
					iterator.remove();
				}
			}
		}
		notifyDataSetChanged();
	}

	@SuppressWarnings("rawtypes")
	public void setComments(List comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the held list, so the constructor or setComments must have supplied a non-null,
	 * modifiable list. Null or empty input is ignored without a redraw.
	 */
	@SuppressWarnings("rawtypes")
	public void addComments(List comments) {
		if ((comments != null) && (comments.size() > 0)) {
			this.comments.addAll(comments);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;

		// Views are looked up once per inflated row and kept in the holder stored as the row's
		// tag.
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comment, null);
			holder.userNameText = (TextView) convertView.findViewById(R.id.comment_user_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.comment_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.comment_time);

			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.comment_img_layout);
			holder.iconFirst = (ImageView) convertView.findViewById(R.id.comment_img_first);
			holder.iconSecond = (ImageView) convertView.findViewById(R.id.comment_img_second);
			holder.iconThird = (ImageView) convertView.findViewById(R.id.comment_img_third);
			holder.iconFourth = (ImageView) convertView.findViewById(R.id.comment_img_fourth);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
			holder.deleteText = (TextView) convertView.findViewById(R.id.comment_delete);
			holder.replyText = (TextView) convertView.findViewById(R.id.comment_reply);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.comment_like_count);

			holder.shopReplyLayout = (LinearLayout) convertView.findViewById(R.id.shop_reply);
			holder.shopReplyTimeText = (TextView) convertView.findViewById(R.id.shop_reply_time);
			holder.shopReplyDetailText = (TextView) convertView.findViewById(R.id.shop_reply_detail);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		CommentItemResult itemResult = getComment(position);
		String wapUrl = itemResult.wapUrl;
		// Listeners are created again on every bind because the row may be recycled; the old ones
		// would act on the row's previous comment.
		convertView.setOnClickListener(new CommentOpenListener(this, wapUrl, parent));
		// When DateValidator.isEmpty reports the name as empty, the text is cleared explicitly, so
		// a recycled row does not keep the previous commenter's name.
		if (DateValidator.isEmpty(itemResult.userName)) {
			holder.userNameText.setText("");
		} else {
			holder.userNameText.setText(itemResult.userName);
		}
		holder.contentText.setText(itemResult.description);
		// createTime is parsed with DateUtils' one-argument parse and shown with a year-month-day
		// pattern.
		holder.timeText.setText(DateUtils.format(DateUtils.parse(itemResult.createTime),
				"yyyy年MM月dd日"));

		bindImages(holder, itemResult);
		// A positive everage shows the rating bar with that value and hides the delete link; zero
		// or less hides the bar and shows the link. With everage 4, the row shows a rating of 4
		// and no delete link.
		holder.ratingBar.setVisibility(itemResult.everage > 0 ? View.VISIBLE : View.GONE);
		if (itemResult.everage > 0) {
			holder.ratingBar.setRating(itemResult.everage);
		}

		holder.deleteText.setVisibility(itemResult.everage > 0 ? View.GONE : View.VISIBLE);
		holder.deleteText.setOnClickListener(new CommentDeleteListener(this, parent, itemResult));
		holder.replyText.setOnClickListener(new CommentReplyListener(this, itemResult));
		holder.likeCountText.setText(String.valueOf(itemResult.likeCount));

		// A non-empty shop reply shows its time and text and hides the reply link. Otherwise the
		// reply block is hidden and the reply link is shown.
		if ((itemResult.shopReplyDetail != null) && (!DateValidator.isEmpty(itemResult.shopReplyDetail))) {
			holder.shopReplyLayout.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			holder.shopReplyTimeText.setText(itemResult.shopReplyTime);
			holder.shopReplyDetailText.setText(itemResult.shopReplyDetail);
		} else {
			holder.shopReplyLayout.setVisibility(View.GONE);
			holder.replyText.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
