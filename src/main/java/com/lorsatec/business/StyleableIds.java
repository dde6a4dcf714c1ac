/*
 * Holds attribute id arrays for custom views, each followed by int constants that give an
 * attribute's position in its array. A lookup pairs an array with one of its own constants, so
 * CalendarView with CalendarView_cv_minDate (2) selects the third id. A group's constants must run
 * from 0 to the array length minus one, in the same order as the ids. Inserting or removing an id
 * shifts every later position, and the constants have to be renumbered to match.
 */
package com.lorsatec.business;

/**
 * 自定义组件属性
 *
 */
public final class StyleableIds
{
    /**
     * Fourteen ids, read by the CalendarView_cv_ constants 0 to 13. Each array in this class lists
     * its ids in ascending order.
     */
    public static final int[] CalendarView =
            {
                    0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
                    0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
                    0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
                    0x7f010030, 0x7f010031
            };
    public static final int CalendarView_cv_firstDayOfWeek = 0;
    public static final int CalendarView_cv_showWeekNumber = 1;
    public static final int CalendarView_cv_minDate = 2;
    public static final int CalendarView_cv_maxDate = 3;
    public static final int CalendarView_cv_shownWeekCount = 4;
    public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
    public static final int CalendarView_cv_focusedMonthDateColor = 6;
    public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
    public static final int CalendarView_cv_weekNumberColor = 8;
    public static final int CalendarView_cv_weekSeparatorLineColor = 9;
    public static final int CalendarView_cv_selectedDateVerticalBar = 10;
    public static final int CalendarView_cv_weekDayTextAppearance = 11;
    public static final int CalendarView_cv_dateTextAppearance = 12;
    /**
     * Index 13 is the last slot of the fourteen-entry CalendarView array, so any index above it
     * reads past the end.
     */
    public static final int CalendarView_cv_dividerHorizontal = 13;
    /**
     * A two-entry array, so its constants stop at 1 and a lookup at index 2 would go past the end.
     */
    public static final int[] CircleImageView =
            {
                    0x7f01001c, 0x7f01001d
            };
    public static final int CircleImageView_border_width = 0;
    public static final int CircleImageView_border_color = 1;
    /**
     * Five ids, read by indexes 0 through 4, with imageResource taking the final slot.
     */
    public static final int[] CropImageView =
            {
                    0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
                    0x7f010022
            };
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_imageResource = 4;
    public static final int[] DatePicker =
            {
                    0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
                    0x7f010037, 0x7f010038, 0x7f010039
            };
    /**
     * Deprecated but still holding slot 0, with endYear at slot 1. Removing these entries from the
     * array would shift spinnersShown and every later index down by two.
     */
    @Deprecated
    public static final int DatePicker_dp_startYear = 0;
    @Deprecated
    public static final int DatePicker_dp_endYear = 1;
    public static final int DatePicker_dp_spinnersShown = 2;
    public static final int DatePicker_dp_calendarViewShown = 3;
    public static final int DatePicker_dp_minDate = 4;
    public static final int DatePicker_dp_maxDate = 5;
    public static final int DatePicker_dp_internalLayout = 6;
    /**
     * Five ids: the left/right text pair sits at 0–1, the visibility pair at 2–3, and margin_top
     * is last at 4.
     */
    public static final int[] DialogBottomBar =
            {
                    0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
                    0x7f010018
            };
    public static final int DialogBottomBar_left_text = 0;
    public static final int DialogBottomBar_right_text = 1;
    public static final int DialogBottomBar_left_visible = 2;
    public static final int DialogBottomBar_right_visible = 3;
    public static final int DialogBottomBar_margin_top = 4;
    /**
     * Two ids: the on drawable is read at index 0 and the off drawable at index 1.
     */
    public static final int[] EditTextDrawable =
            {
                    0x7f010019, 0x7f01001a
            };
    public static final int EditTextDrawable_on_drawable = 0;
    public static final int EditTextDrawable_off_drawable = 1;
    /**
     * Two ids in ascending order; android_entries reads slot 0 and dividerThickness slot 1.
     */
    public static final int[] LinearListView =
            {
                    0x10100b2, 0x7f01001b
            };
    public static final int LinearListView_android_entries = 0;
    public static final int LinearListView_dividerThickness = 1;
    /**
     * Ten ids indexed 0 to 9. The four internal size bounds occupy 4 through 7, between the
     * divider settings and internalLayout.
     */
    public static final int[] NumberPicker =
            {
                    0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
                    0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
                    0x7f010043, 0x7f010044
            };
    public static final int NumberPicker_solidColor = 0;
    public static final int NumberPicker_selectionDivider = 1;
    public static final int NumberPicker_selectionDividerHeight = 2;
    public static final int NumberPicker_selectionDividersDistance = 3;
    public static final int NumberPicker_internalMinHeight = 4;
    public static final int NumberPicker_internalMaxHeight = 5;
    public static final int NumberPicker_internalMinWidth = 6;
    public static final int NumberPicker_internalMaxWidth = 7;
    public static final int NumberPicker_internalLayout = 8;
    public static final int NumberPicker_virtualButtonPressedDrawable = 9;
    /**
     * Fourteen ids, the same length as CalendarView; mode is slot 0 and selectorDrawable the last
     * at 13.
     */
    public static final int[] SlidingMenu =
            {
                    0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                    0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                    0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                    0x7f01000c, 0x7f01000d
            };
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_selectorDrawable = 13;
    /**
     * A single id, so the only valid index is 0.
     */
    public static final int[] TextAppearanceCompatStyleable =
            {
                    0x1010095
            };
    public static final int TextAppearanceCompatStyleable_android_textSize = 0;
    /**
     * Three ids, read by indexes 0 to 2.
     */
    public static final int[] TipViewPager =
            {
                    0x7f010011, 0x7f010012, 0x7f010013
            };
    public static final int TipViewPager_layout = 0;
    public static final int TipViewPager_viewPagerId = 1;
    public static final int TipViewPager_pageTipViewId = 2;
    /**
     * Three ids: the left, middle and right layouts are read at 0, 1 and 2.
     */
    public static final int[] TopBarContainer =
            {
                    0x7f01000e, 0x7f01000f, 0x7f010010
            };
    public static final int TopBarContainer_left_layout = 0;
    public static final int TopBarContainer_middle_layout = 1;
    public static final int TopBarContainer_right_layout = 2;
}
