/*
 * ListView with a pull-down refresh header and an auto-load footer. Touch moves drive a state
 * machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING) that shifts the header by
 * changing its top padding and updates its arrow and texts. Releasing once the whole header is
 * showing calls the refresh listener. Scroll callbacks track whether the list is at its top, and
 * they call the load listener when scrolling stops with the footer visible. The owner ends each
 * cycle with onRefreshComplete or onLoadComplete and calls setHasMore to stop further loads.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsatec.common.util.DateTimes;
import com.lorsatec.business.R;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RELEASE_To_REFRESH = 2;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 3;
	private final static int DONE = 0;

	/**
	 * pulling is true while a drag that began at the list top is being measured from startY.
	 * arrowFlipped records whether the arrow was last turned up, so each rotation runs only once
	 * per state change.
	 */
	private boolean pulling;
	private boolean atListTop;
	private boolean arrowFlipped;
	/**
	 * The header layout's own top padding, put back during a refresh so the header shows at its
	 * natural position.
	 */
	private int headerPaddingTop;
	private boolean loadEnabled = true;
	private boolean headerEnabled = true;

	private View footerView;
	private TextView loadFullText;
	private TextView noDataText;
	private TextView moreText;
	private ProgressBar loadingProgress;

	private View headerView;
	private ProgressBar refreshingProgress;
	private ImageView arrowImage;
	private TextView tipText;
	private TextView lastUpdateText;

	private int state;
	private int startY;
	/**
	 * Measured once in initView. A top padding of minus this value hides the header just above the
	 * list.
	 */
	private int headerHeight;
	/**
	 * loadingMore blocks a second load until onLoadComplete is called. noMore, set by
	 * setHasMore(false), blocks loads altogether.
	 */
	private boolean loadingMore;
	private boolean noMore;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private LayoutInflater inflater;

	private Refreshable loadListener;
	private Dismissible refreshListener;

	public AutoListView(Context context) {
		super(context);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Both rotations pivot on the arrow's centre.
		// fillAfter keeps the arrow in its final angle.
		rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(100);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(100);
		rotateDown.setFillAfter(true);

		inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.layout_auto_listview_footer, null);
		loadFullText = (TextView) footerView.findViewById(R.id.loadFull);
		noDataText = (TextView) footerView.findViewById(R.id.noData);
		moreText = (TextView) footerView.findViewById(R.id.more);
		loadingProgress = (ProgressBar) footerView.findViewById(R.id.loading);

		headerView = inflater.inflate(R.layout.layout_auto_listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		tipText = (TextView) headerView.findViewById(R.id.tip);
		lastUpdateText = (TextView) headerView.findViewById(R.id.lastUpdate);
		refreshingProgress = (ProgressBar) headerView.findViewById(R.id.refreshing);
		headerPaddingTop = headerView.getPaddingTop();

		// The header has no parent or layout yet, so it is measured by hand to learn how far it
		// must be hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		setTopPadding(- headerHeight);

		// headerEnabled is only read here, during construction; loadEnabled is also set by
		// setLoadEnable, which adds or removes the footer.
		if (headerEnabled) {
			addHeaderView(headerView);
		}

		if (loadEnabled) {
			addFooterView(footerView);
		}
		setOnScrollListener(this);
	}

	/**
	 * Called for each ACTION_MOVE. The drag distance is halved, so a 200 px finger move gives a
	 * top padding of 100 minus headerHeight. top is the header's bottom edge from the last layout,
	 * read before the padding changes. REFRESHING has no case here, so moves during a refresh
	 * leave the header in place.
	 */
	private void handlePull(MotionEvent event) {
		int curY = (int) event.getY();
		// Tracking also starts here when a drag reaches position 0 without a fresh ACTION_DOWN
		// there, such as when the list scrolls up to the top partway through a drag.
		if (headerEnabled) {
			if (!pulling && atListTop) {
				startY = curY;
				pulling = true;
			}
		}
		int diffY = (curY - startY) / 2;
		int top = headerView.getBottom();

		switch (state) {
			case DONE:
				if (atListTop && diffY > 0) {
					state = PULL_To_REFRESH;
				}
				break;
			case PULL_To_REFRESH:
				setTopPadding(diffY - headerHeight);
				if (top >= headerHeight) {
					state = RELEASE_To_REFRESH;
				} else if (top < 0) {
					state = DONE;
				}
				break;
			case RELEASE_To_REFRESH:
				setTopPadding(diffY - headerHeight);
				if (top > 0 && top < headerHeight) {
					state = PULL_To_REFRESH;
				} else if (top <= 0) {
					state = DONE;
				}
				break;
		}

		updateHeaderState();
	}
	
	/**
	 * Measures a view that has no parent yet. The width comes from an unspecified parent spec of
	 * 0. The height is exact for a fixed positive height and unspecified otherwise, so a
	 * wrap-content header gets its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int childHeightSpec = height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Runs on each scroll-state change but acts only when scrolling settles. A load starts only if
	 * the footer is the last visible row, no load is running and more data remains. When the
	 * footer is off screen, getPositionForView returns INVALID_POSITION and the test fails. Any
	 * exception from the lookup is ignored, and no load starts.
	 */
	private void checkAutoLoad(AbsListView view, int scrollState) {
		if (loadEnabled) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				try {
					if (!loadingMore && view.getLastVisiblePosition() == view.getPositionForView(footerView) && (!noMore)) {
						startLoadMore();
					}
				} catch (Exception ignored) {}
			}
		}
	}

	/**
	 * Applies the current state to the header. DONE hides the header and resets the arrow. The two
	 * pull states change the tip text and turn the arrow only when arrowFlipped disagrees with the
	 * state. REFRESHING shows the header with only its progress bar.
	 */
	private void updateHeaderState() {
		switch(state) {
			case DONE:
				setTopPadding(- headerHeight);
				tipText.setText(R.string.pull_to_refresh);
				refreshingProgress.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);
				arrowFlipped = false;
				break;
			case PULL_To_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				tipText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				refreshingProgress.setVisibility(View.GONE);
				tipText.setText(R.string.pull_to_refresh);
				if (arrowFlipped) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateDown);
					arrowFlipped = false;
				}
				break;
			case RELEASE_To_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				tipText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				refreshingProgress.setVisibility(View.GONE);
				tipText.setText(R.string.release_to_refresh);
				if (!arrowFlipped) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUp);
					arrowFlipped = true;
				}
				break;
			case REFRESHING:
				setTopPadding(headerPaddingTop);
				refreshingProgress.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				tipText.setVisibility(View.GONE);
				lastUpdateText.setVisibility(View.GONE);
				break;
		}
	}

	private void setTopPadding(int topPadding) {
		headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}

	public void triggerRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * loadingMore is set before the listener runs, so a scroll stop during the load cannot start
	 * another one.
	 */
	public void startLoadMore() {
		loadingMore = true;
		if (loadListener != null) {
			loadListener.onLoad();
		}
	}

	/**
	 * Stamps the update time and hides the header. When position 0 (the header) is the first
	 * visible row, it selects row 1 so that the first data row sits at the top.
	 */
	public void onRefreshComplete() {
		lastUpdateText.setText(getContext().getString(R.string.lastUpdateTime, DateTimes.currentTime()));
		state = DONE;
		updateHeaderState();
		if (getFirstVisiblePosition() == 0) {
			invalidateViews();
			setSelection(1);
		}
	}

	public void onLoadComplete() {
		loadingMore = false;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position 0 is the header added in initView, so this is true only while the list is
		// scrolled all the way up.
		atListTop = (firstVisibleItem == 0);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		checkAutoLoad(view, scrollState);
	}

	/**
	 * Drives the header from touches, and it always passes the event on to ListView so normal
	 * scrolling keeps working. On up or cancel, a partial pull snaps closed and a full pull starts
	 * a refresh. In both cases tracking resets, so the next drag must start from the top again.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (atListTop && !pulling) {
					startY = (int) event.getY();
					pulling = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == PULL_To_REFRESH) {
					state = DONE;
					updateHeaderState();
					// Row 1 is the first row after the header, so the list settles with the header
					// out of view.
					setSelection(1);
				} else if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					triggerRefresh();
				}
				atListTop = false;
				pulling = false;
				startY = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				handlePull(event);
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Passing true hides every footer child. Passing false shows only the all-loaded text and sets
	 * noMore, which stops checkAutoLoad.
	 */
	public void setHasMore(boolean hasMore) {
		if (hasMore) {
			noMore = false;
			loadFullText.setVisibility(GONE);
			loadingProgress.setVisibility(GONE);
			moreText.setVisibility(GONE);
			noDataText.setVisibility(GONE);
		} else {
			noMore = true;
			loadFullText.setVisibility(VISIBLE);
			loadingProgress.setVisibility(GONE);
			moreText.setVisibility(GONE);
			noDataText.setVisibility(GONE);
		}
	}

	/**
	 * The footer is removed, and added back when load-more is enabled.
	 */
	public void setLoadEnable(boolean enabled) {
		loadEnabled = enabled;
		removeFooterView(footerView);
		if (enabled) {
			addFooterView(footerView);
		}
	}

	public void setOnLoadListener(Refreshable loadListener) {
		this.loadListener = loadListener;
	}

	public void setOnRefreshListener(Dismissible refreshListener) {
		this.refreshListener = refreshListener;
	}
}
