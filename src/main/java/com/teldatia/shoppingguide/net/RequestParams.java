/*
 * Helpers that turn plain strings into multipart parts for ApiClient.
 */
package com.teldatia.shoppingguide.net;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {

    public static RequestBody wrap(String value) {
        // Each value is sent as a text/plain part, the raw string with no encoding.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The parts of a multipart request, one per map entry.
     */
    public static Map<String, RequestBody> build(Map<String, RequestBody> params, Context context) {
        // Returns a new LinkedHashMap holding the same entries, in the iteration order of the
        // given map; the context is not read.
        return new LinkedHashMap<>(params);
    }
}
