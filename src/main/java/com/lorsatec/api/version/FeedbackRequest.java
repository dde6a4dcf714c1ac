/*
 * Submits user feedback with its type, title, content, app version and contact, tagged with os
 * "android". It reads the reply's "data|type" string into a FeedbackResult.
 */
package com.lorsatec.api.version;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.version.model.FeedbackResult;
import com.lorsatec.core.http.response.JsonNode;

public class FeedbackRequest extends UserScopedRequest {

    public String feedbackType;

    public String title;

    public String content;

    public String appVersion;

    public String contact;

    public FeedbackRequest(RequestCallback callback) {
        super(callback);
    }

    protected FeedbackResult newFeedbackResult() {
        return new FeedbackResult();
    }

    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        parseFeedbackResult((FeedbackResult)response, rootNode);
    }

    protected void parseFeedbackResult(FeedbackResult feedbackResult, JsonNode rootNode) {
        feedbackResult.type = rootNode.getString("data|type");
    }

    @Override
    protected void configureRequest() {
        // content is sent under the parameter name fbContent, appVersion as version and
        // feedbackType as type; title and contact keep their own names.
        httpRequest.addParam("fbContent", content);
        httpRequest.addParam("os", "android");
        httpRequest.addParam("version", appVersion);
        httpRequest.addParam("type", feedbackType);
        httpRequest.addParam("title", title);
        httpRequest.addParam("contact", contact);
    }

    @Override
    protected String getUrlPath() {
        // userMode 0 posts to the member path; any other value, not just 1, goes to the store
        // path.
        return 0 == userMode ? "feedback/member/add" : "feedback/store/add" ;
    }

    @Override
    protected ApiResponse newResponse() {
        return newFeedbackResult();
    }
}
