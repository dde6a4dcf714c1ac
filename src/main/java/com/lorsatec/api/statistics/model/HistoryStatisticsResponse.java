/*
 * Holds the parsed MonthStatistics list; parsing leaves it empty, never null.
 */
package com.lorsatec.api.statistics.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

/**
 * response for store/history/statistics
 */
public class HistoryStatisticsResponse extends ApiResponse {

    public List months;
}
