/*
 * Fetches a page's HTML when the Observable is subscribed to and pulls out the title, the meta
 * description and the icon link with regular expressions, each match trimmed and null when absent.
 * A relative icon href is resolved against the page URL. Network and URI errors reach the
 * subscriber's onError through fromCallable.
 */
package com.ixtefen.gxx.base.network.http;

import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gxx.protocol.gson.webcrawl.WebCrawlResponse;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * Reads what a web page says of itself: its title, its description (meta description) and its
 * icon (link rel icon, made absolute), fetched through the app's HTTP client.
 */
public class WebCrawlService {
    /**
     * The config to pass to NetworkServices.getService; each create gives a new instance, and the
     * instance holds no state.
     */
    public static final NetworkServices.ServiceConfig<WebCrawlService> CONFIG = new NetworkServices.ServiceConfig<WebCrawlService>() {
        @Override
        public WebCrawlService create() {
            return new WebCrawlService();
        }
    };
    /**
     * The title text may not contain '<', so a title with markup inside it does not match.
     */
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    /**
     * The name attribute must come before content inside the tag; a tag written content-first
     * gives a null description.
     */
    private static final Pattern DESCRIPTION = Pattern.compile(
            "<meta[^>]*name=[\"']description[\"'][^>]*content=[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Any rel value containing "icon" matches, such as "shortcut icon"; rel must come before href,
     * and the first such link in the page wins.
     */
    private static final Pattern ICON = Pattern.compile("<link[^>]*rel=[\"'][^\"']*icon[^\"']*[\"'][^>]*href=[\"']([^\"']*)[\"']",
            Pattern.CASE_INSENSITIVE);

    public Observable<WebCrawlResponse> crawlPage(final String url) {
        return Observable.fromCallable(new Callable<WebCrawlResponse>() {
            @Override
            public WebCrawlResponse call() throws Exception {
                String page = HttpClient.get(url);
                WebCrawlResponse response = new WebCrawlResponse();
                response.title = find(TITLE, page);
                response.description = find(DESCRIPTION, page);
                String icon = find(ICON, page);
                // With page path /x/p.html and href img/i.png this gives /x/img/i.png on the same
                // host, while an absolute href stays as it is; a URL that URI.create can't parse
                // throws IllegalArgumentException here.
                response.iconUrl = icon == null ? null : java.net.URI.create(url).resolve(icon).toString();
                return response;
            }
        });
    }

    private static String find(Pattern pattern, String page) {
        Matcher matcher = pattern.matcher(page);
        // Only the first match and its first group count.
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
