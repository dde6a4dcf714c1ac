/*
 * Fetches voucher statistics with a GET; the reply's "data|type" chooses between a link in url and
 * a list of label/value entries.
 */
package com.lorsatec.api.statistics;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.base.BaseRequest;
import com.lorsatec.api.statistics.model.StatisticsEntry;
import com.lorsatec.api.statistics.model.StatisticsResponse;
import com.lorsatec.core.http.response.JsonNode;
import com.lorsatec.http.request.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoucherStatisticsRequest extends BaseRequest {

    public VoucherStatisticsRequest(RequestCallback callback) {
        super(callback);
    }

    protected StatisticsResponse newVoucherStatistics() {
        return new StatisticsResponse();
    }

    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        parseVoucherStatistics((StatisticsResponse)response, rootNode);
    }

    // "data|type": 1 carries a "url", 0 carries a "result" list of x/y points
    protected void parseVoucherStatistics(StatisticsResponse statistics, JsonNode rootNode) {
        // For type 1 only url is set and entries stays null; for type 0 only entries is set; any
        // other type sets neither, leaving both null.
        int type = rootNode.getInt("data|type");
        statistics.type = type;
        if(1 == type) {
            statistics.url = rootNode.getString("data|url");
        } else if(type == 0) {
            List entryNodes = (List)rootNode.getValue("data|result");
            if(entryNodes != null) {
                statistics.entries = new ArrayList<StatisticsEntry>();
                for (Object o : entryNodes) {
                    StatisticsEntry entry = new StatisticsEntry();
                    // Each element must be a JsonNode, and a label shorter than five characters
                    // makes the substring below throw StringIndexOutOfBoundsException.
                    JsonNode node = (JsonNode)o;
                    String label = node.getString("x");          //has a 5-character prefix
                    entry.label = label.substring(5);             //remove the prefix
                    entry.value = node.getString("y");
                    statistics.entries.add(entry);
                }
            } else {
                // A type-0 reply without "result" yields an immutable empty list, not null.
                statistics.entries = Collections.emptyList();
            }
        }
    }

    @Override
    protected void configureRequest() {
        // Only the HTTP method is set; no parameters are sent.
        httpRequest.setMethod(HttpMethod.GET);
    }

    @Override
    protected String getUrlPath() {
        return "store/voucher/statistics";
    }

    @Override
    protected ApiResponse newResponse() {
        return newVoucherStatistics();
    }
}
