/*
 * Sends the app version and channel to a version endpoint and parses the reply into VersionInfo.
 * The result carries a download url, name, description, size, md5 and a force flag.
 */
package com.lorsatec.api.version;

import com.lorsatec.voucher.api.RequestCallback;
import com.lorsatec.api.base.ApiResponse;
import com.lorsatec.api.version.model.VersionInfo;
import com.lorsatec.core.http.response.JsonNode;

public class VersionCheckRequest extends UserScopedRequest {

    public String version;

    public String channelId;

    public String channelType;

    public VersionCheckRequest(RequestCallback callback) {
        super(callback);
    }

    protected VersionInfo newVersionInfo() {
        return new VersionInfo();
    }

    @Override
    protected void parseResponse(ApiResponse response, JsonNode rootNode) {
        parseVersionInfo((VersionInfo)response, rootNode);
    }

    protected void parseVersionInfo(VersionInfo versionInfo, JsonNode rootNode) {
        versionInfo.version = rootNode.getString("data|version");
        versionInfo.url = rootNode.getString("data|url");
        versionInfo.versionName = rootNode.getString("data|versionName");
        versionInfo.description = rootNode.getString("data|description");
        versionInfo.size = rootNode.getLong("data|size");
        versionInfo.md5 = rootNode.getString("data|md5");
        // Any non-zero "data|force", not only 1, sets forceUpdate; only 0 clears it.
        int force = rootNode.getInt("data|force");
        versionInfo.forceUpdate = force != 0;
    }

    @Override
    protected void configureRequest() {
        // os is the fixed string "1" here, while FeedbackRequest sends "android" under the same
        // parameter name.
        httpRequest.addParam("os", "1");
        httpRequest.addParam("version", version);
        httpRequest.addParam("channelType", channelType);
        httpRequest.addParam("channelId", channelId);
    }

    @Override
    protected String getUrlPath() {
        // userMode 0 selects the guest path; every other value selects the business path.
        return 0 == userMode ? "system/guest/version" : "system/business/version";
    }

    @Override
    protected ApiResponse newResponse() {
        return newVersionInfo();
    }
}
