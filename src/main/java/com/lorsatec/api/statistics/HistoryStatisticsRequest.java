/*
 * Requests per-month history statistics with a GET and turns the "data" array into a list of
 * MonthStatistics, each holding label/value entries taken from x/y points.
 */
package com.lorsatec.api.statistics;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.statistics.model.HistoryStatisticsResponse;
import com.lorsatec.api.statistics.model.MonthStatistics;
import com.lorsatec.api.statistics.model.StatisticsEntry;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryStatisticsRequest extends BaseRequest {

    public HistoryStatisticsRequest(RequestCallback callback) {
        super(callback);
    }

    protected HistoryStatisticsResponse newHistoryResponse() {
        return new HistoryStatisticsResponse();
    }

    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        parseHistoryStatistics((HistoryStatisticsResponse)response, rootNode);
    }

    // "data" is a list of months, each with a "month" label and a "result" list of x/y points
    protected void parseHistoryStatistics(HistoryStatisticsResponse response, JsonNode rootNode) {
        // A missing "data" gives an immutable empty list rather than null, so callers can iterate
        // months without a null check.
        List monthNodes = (List)rootNode.getValue("data");
        if(monthNodes != null) {
            response.months = new ArrayList<MonthStatistics>();
            for(int i = 0; i < monthNodes.size(); i ++) {
                MonthStatistics monthStatistics = new MonthStatistics();

                // Each element must be a JsonNode, otherwise a ClassCastException leaves this
                // method.
                JsonNode monthNode = (JsonNode)monthNodes.get(i);
                monthStatistics.month = monthNode.getString("month");

                // entries is created before "result" is read, so a month without points still has
                // an empty, non-null list that can be added to.
                monthStatistics.entries = new ArrayList<StatisticsEntry>();
                List entryNodes = (List)monthNode.getValue("result");
                if(entryNodes != null) {
                    for (Object o : entryNodes) {
                        JsonNode node = (JsonNode)o;
                        StatisticsEntry entry = new StatisticsEntry();
                        String label = node.getString("x");
                        // Drops the first five characters of "x", e.g. "abcdeFG" becomes "FG"; a
                        // label shorter than five characters throws
                        // StringIndexOutOfBoundsException out of the whole parse.
                        entry.label = label.substring(5);
                        entry.value = node.getString("y");
                        monthStatistics.entries.add(entry);
                    }
                }
                response.months.add(monthStatistics);
            }
        } else {
            response.months = Collections.emptyList();
        }
    }

    @Override
    protected void configureRequest() {
        // Only the HTTP method is set; this request sends no parameters of its own.
        httpRequest.setMethod(HttpMethod.GET);
    }

    @Override
    protected String getUrlPath() {
        return "store/history/statistics";
    }

    @Override
    protected ApiResponse newResponse() {
        return newHistoryResponse();
    }
}
