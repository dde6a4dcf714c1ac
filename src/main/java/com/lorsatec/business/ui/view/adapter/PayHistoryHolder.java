/*
 * Caches the date header group and the texts of one payment row.
 */
package com.lorsatec.business.ui.view.adapter;

import android.view.View;
import android.widget.TextView;

class PayHistoryHolder {

    View dateGroup;

    TextView dateText;

    TextView noText;

    TextView timeText;

    TextView userText;

    TextView clerkText;
}
