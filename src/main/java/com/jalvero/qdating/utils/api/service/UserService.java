/*
 * Retrofit interface for the backend. ServiceGenerator.createService builds an implementation that
 * adds Basic auth and Gson conversion. Each method returns a Call that the caller executes or
 * enqueues, and enqueued callbacks arrive on the main thread. Paths are resolved against
 * Constants.BASE_URL, which Retrofit rejects unless it ends in "/".
 */
package com.jalvero.qdating.utils.api.service;

import com.jalvero.qdating.json.HomeRequestJson;
import com.jalvero.qdating.json.HomeResponseJson;
import com.jalvero.qdating.json.MatchesRequestJson;
import com.jalvero.qdating.json.MatchesResponseJson;
import com.jalvero.qdating.json.ResponseJson;
import com.jalvero.qdating.json.ShowmeRequestJson;
import com.jalvero.qdating.json.ShowmeResponseJson;
import com.jalvero.qdating.json.StripeRequestJson;
import com.jalvero.qdating.json.SubsRequestJson;
import com.jalvero.qdating.json.SubsResponseJson;
import com.jalvero.qdating.json.TrendingResponseJson;
import com.jalvero.qdating.json.UnmatchRequestJson;
import com.jalvero.qdating.json.UnmatchesResponseJson;
import com.jalvero.qdating.json.UserDetailRequestJson;
import com.jalvero.qdating.json.UserDetailResponseJson;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's backend calls; every request body is sent as JSON.
 */
public interface UserService {

    @POST("api/home")
    Call<HomeResponseJson> home(@Body HomeRequestJson param);

    @POST("api/matches")
    Call<MatchesResponseJson> matches(@Body MatchesRequestJson param);

    /**
     * trending takes MatchesRequestJson as its body, the same request type as matches.
     */
    @POST("api/trending")
    Call<TrendingResponseJson> trending(@Body MatchesRequestJson param);

    @POST("api/userdetail")
    Call<UserDetailResponseJson> userdetail(@Body UserDetailRequestJson param);

    /**
     * userdetail and updatematch share both their request and response types; only the path
     * differs, so one response handler can serve both.
     */
    @POST("api/updatematch")
    Call<UserDetailResponseJson> updatematch(@Body UserDetailRequestJson param);

    @POST("api/unmatch")
    Call<UnmatchesResponseJson> unmatch(@Body UnmatchRequestJson param);

    @POST("api/showme")
    Call<ShowmeResponseJson> showme(@Body ShowmeRequestJson param);

    /**
     * subs is the only GET here and sends no body.
     */
    @GET("api/subs")
    Call<SubsResponseJson> subs();

    /**
     * subspaypal and intentstripe both answer with the generic ResponseJson.
     */
    @POST("api/subspaypal")
    Call<ResponseJson> subspaypal(@Body SubsRequestJson param);

    @POST("api/intentstripe")
    Call<ResponseJson> intentstripe(@Body StripeRequestJson param);
}
