/*
 * One month label together with its list of StatisticsEntry points.
 */
package com.lorsatec.api.statistics.model;

import java.util.List;

public class MonthStatistics implements StatisticsModel{

    public String month;

    public List entries;
}
