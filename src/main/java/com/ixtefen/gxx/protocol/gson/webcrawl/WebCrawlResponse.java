/*
 * Plain fields without annotations, so the JSON keys must match the field names.
 */
package com.ixtefen.gxx.protocol.gson.webcrawl;

/**
 * What a crawled page says of itself.
 */
public class WebCrawlResponse {
    public String title;
    public String description;
    public String iconUrl;
}
