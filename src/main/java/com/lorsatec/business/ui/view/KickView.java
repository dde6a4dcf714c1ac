/*
 * Counts taps using uptime milliseconds. A gap of more than a second restarts the count at 1, and
 * reaching five fires the listener and resets the count to 0.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain, unmarked area that is "kicked" by five taps in a row, each within a second of the one
 * before; the listener is told on the fifth.
 */
public class KickView extends View implements View.OnClickListener {

	private static final int KICK_TAPS = 5;
	private static final long TAP_GAP = 1000;

	private KickListener kickListener;
	private int taps;
	private long lastTap;

	public KickView(Context context) {
		this(context, null);
	}

	public KickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setKickListener(KickListener listener) {
		this.kickListener = listener;
	}

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		// For taps at 0, 400, 900, 1500 and 2400 ms the count goes 1 to 5 and a kick fires. A
		// further tap 1200 ms later starts again at 1.
		taps = now - lastTap <= TAP_GAP ? taps + 1 : 1;
		lastTap = now;
		if (taps >= KICK_TAPS) {
			// Resetting to 0 means another kick needs five more taps, however quickly they come.
			taps = 0;
			if (kickListener != null) {
				kickListener.onKick();
			}
		}
	}
}
