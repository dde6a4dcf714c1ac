package com.lorsatec.api.statistics.model;

/**
 * marker for statistics models
 */
public interface StatisticsModel {

}
