/*
 * One chart point: the trimmed "x" label and the raw "y" string.
 */
package com.lorsatec.api.statistics.model;

public class StatisticsEntry {

    public String label;

    public String value;

}
