package com.github.gm.in.res;

/**
 * A resource to fetch: its type and its URL.
 */
public class ResourceEntry {
    public final int type;
    public final String url;

    public ResourceEntry(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
