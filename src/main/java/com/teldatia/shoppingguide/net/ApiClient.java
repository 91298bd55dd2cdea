/*
 * A Retrofit interface in which each method POSTs to a path under the base URL and returns an
 * RxJava Observable that emits the parsed answer once, or an error. create builds the
 * implementation with a Gson converter and an RxJava call adapter. Multipart endpoints take a map
 * from part name to body, which RequestParams builds. Nothing is sent until the Observable is
 * subscribed.
 */
package com.teldatia.shoppingguide.net;

import com.teldatia.shoppingguide.model.AppConfigBean;
import com.teldatia.shoppingguide.model.GoodsNormalBean;
import com.teldatia.shoppingguide.model.db.Today_Classify;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.model.response.ResponseEveryRush;
import com.teldatia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.teldatia.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * The shop API. The system property shop.api.url, when set, replaces the base URL.
 */
public interface ApiClient {
    /**
     * The trailing slash is needed because Retrofit resolves relative paths such as "goods"
     * against the base URL.
     */
    String BASE_URL = "http://api.shop.example/";

    @Multipart
    @POST("ddq/every")
    Observable<ResponseEveryRush> getEveryRushGoods(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("ddq/every/url")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@PartMap Map<String, RequestBody> params);

    /** Parts cid, round, tier and day; each one given filters the goods. */
    @Multipart
    @POST("goods")
    Observable<ResponseData<List<GoodsNormalBean>>> getGoods(@PartMap Map<String, RequestBody> params);

    /**
     * Takes no parameters, so the POST is sent with an empty body.
     */
    @POST("classify")
    Observable<ResponseData<List<Today_Classify>>> getClassify();

    @POST("ddq/rounds")
    Observable<ResponseData<List<TabIndicator>>> getRounds();

    @POST("config")
    Observable<ResponseData<AppConfigBean>> getConfig();

    /**
     * Each call builds a new Retrofit instance and proxy, and the callers here call it once per
     * request. The property is read at every call, so setting shop.api.url affects only clients
     * created afterwards; when it is unset, System.getProperty returns baseUrl.
     */
    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.api.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }
}
