/*
 * Shows a list of trending users. On creation it shows a shimmer placeholder, sets up a vertical
 * RecyclerView and calls trending(), which posts the logged-in user's id, password and token
 * through Retrofit. A success reply with data gets a new TrendingItem adapter. An empty list, a
 * non-success reply or a network failure hides the list and shows the no-data layout. Every
 * outcome of the callback stops the shimmer.
 */
package com.jalvero.qdating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.item.TrendingItem;
import com.jalvero.qdating.json.MatchesRequestJson;
import com.jalvero.qdating.json.TrendingResponseJson;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrandingFragment extends Fragment {

    private RecyclerView inboxlist;
    private TrendingItem trendingItem;

    private ShimmerFrameLayout shimermatch;
    private ImageView maps;

    RelativeLayout rlnodata;
    private Context context;



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_tranding, container, false);
        context = getContext();
        inboxlist = view.findViewById(R.id.inboxlist);
        shimermatch = view.findViewById(R.id.shimermatch);
        rlnodata              = view.findViewById(R.id.rlnodata);
        // The placeholder is started before the request goes out, so it shows while the reply is
        // pending.
        shimmeron();
        inboxlist.setHasFixedSize(true);
        inboxlist.setNestedScrollingEnabled(false);
        inboxlist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        trending();


        return view;
    }



    private void shimmeron() {
        shimermatch.setVisibility(View.VISIBLE);
        inboxlist.setVisibility(View.GONE);
        shimermatch.startShimmerAnimation();
    }


    private void trending() {

        MatchesRequestJson request = new MatchesRequestJson();
        UserModel user = BaseApp.getInstance(context).getLoginUser();
        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setUserid(user.getUserid());


        UserService service = ServiceGenerator.createService(UserService.class, user.getPassword(), user.getToken());
        Call<TrendingResponseJson> call = service.trending(request);
        call.enqueue(new Callback<TrendingResponseJson>() {
            @Override
            public void onResponse(Call<TrendingResponseJson> call, Response<TrendingResponseJson> response) {
                // isSuccessful() is checked before body() is read, because the body is null on a
                // non-2xx reply.
                if (response.isSuccessful() && response.body().getMessage().equalsIgnoreCase("success")) {
                    // shimmeroff() makes the list visible. The branches below then set the final
                    // visibility of the list and the no-data layout.
                    shimmeroff();
                    if (response.body().getData().isEmpty()) {
                        rlnodata.setVisibility(View.VISIBLE);
                        inboxlist.setVisibility(View.GONE);
                    } else {
                        rlnodata.setVisibility(View.GONE);
                        inboxlist.setVisibility(View.VISIBLE);
                        // A new adapter is built on every successful load, using the
                        // item_trending_jalvero row layout.
                        trendingItem     = new TrendingItem(context, response.body().getData(), R.layout.item_trending_jalvero);
                            inboxlist.setAdapter(trendingItem);

                    }


                } else {
                    nodata();
                }

            }

            // Helpers declared inside the anonymous callback, so only this callback can call them.
            private void shimmeroff() {
                shimermatch.setVisibility(View.GONE);
                inboxlist.setVisibility(View.VISIBLE);
                shimermatch.stopShimmerAnimation();
            }

            // shimmeroff() has to run first, because it makes the list visible; the next two lines
            // then hide the list and show the no-data layout.
            private void nodata() {
                shimmeroff();
                rlnodata.setVisibility(View.VISIBLE);
                inboxlist.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TrendingResponseJson> call, Throwable t) {
                t.printStackTrace();
                nodata();
            }
        });
    }
}
