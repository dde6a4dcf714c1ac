/*
 * Voucher statistics reply: type 1 fills url, type 0 fills entries, and other types fill neither.
 */
package com.lorsatec.api.statistics.model;

import com.lorsatec.api.base.ApiResponse;

import java.util.List;

/**
 * response for store/voucher/statistics
 */
public class StatisticsResponse extends ApiResponse implements StatisticsModel{

    public int type;

    public String url;

    public List entries;
}
