/*
 * An envelope whose data holds a single url, read through the nested Data class.
 */
package com.teldatia.shoppingguide.model.response;

public class ResponseEveryRushIntentData extends ResponseData<ResponseEveryRushIntentData.Data> {

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
