/*
 * Version-check reply with version, name, description, download url, size and md5, plus
 * forceUpdate derived from the server's force field; toString lists every value.
 */
package com.lorsatec.api.version.model;

import com.lorsatec.api.base.ApiResponse;

public class VersionInfo extends ApiResponse{

    public String version;

    public String url;

    public String versionName;

    public String description;

    public long size;

    public String md5;

    public boolean forceUpdate;


    @Override
    public String toString() {
        return super.toString() + " version=" + version + " url=" + url +" name=" + versionName + " description=" + description + " size=" + size + " md5=" + md5 + " forceUpdate=" + forceUpdate;
    }
}
