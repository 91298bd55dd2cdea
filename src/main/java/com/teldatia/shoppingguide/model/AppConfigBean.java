/*
 * A read-only holder for the config answer, filled by the Gson converter that ApiClient installs,
 * one field per JSON key of the same name. There are no setters, and a key missing from the answer
 * leaves its field null.
 */
package com.teldatia.shoppingguide.model;

import com.teldatia.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.Map;

/**
 * The app config from the server: logo, hot-search text, float ad, newest version and the pages
 * opened by the personal entries (page code -> url).
 */
public class AppConfigBean {
    private String logo;
    private String search_desc;
    private Ad_Popularize_Data ad;
    private String version_name;
    private String version_url;
    /**
     * Page code to url. It is null when the answer has no pages key, so callers must check before
     * they look up a code.
     */
    private Map<String, String> pages;

    public String getLogo() {
        return logo;
    }

    public String getSearch_desc() {
        return search_desc;
    }

    public Ad_Popularize_Data getAd() {
        return ad;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_url() {
        return version_url;
    }

    public Map<String, String> getPages() {
        return pages;
    }
}
