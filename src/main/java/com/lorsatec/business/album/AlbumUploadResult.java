/*
 * An immutable record of one upload. getKey returns the local path and getValue the server id, so
 * it reads like a map entry.
 */
package com.lorsatec.business.album;

/**
 * One uploaded file of a batch: the local path it was uploaded from, and the server's id and url.
 */
public class AlbumUploadResult {
    private final String path;
    private final String id;
    private final String url;

    public AlbumUploadResult(String path, String id, String url) {
        this.path = path;
        this.id = id;
        this.url = url;
    }

    public String getKey() {
        return path;
    }

    public String getValue() {
        return id;
    }
}
