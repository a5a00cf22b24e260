/*
 * Shows the logged-in user's matches in a two-column grid, with a shimmer placeholder while they
 * load. onCreateView binds the views, starts the shimmer and fires the matches() request. The
 * request callback then ends the shimmer in one of two ways: showing the grid with a ListmatchItem
 * adapter, or showing the rlnodata layout when the call fails, the server does not report success,
 * or the data list is empty. shimmeron, shimmeroff and nodata each set the visibility of the same
 * three views, so the one called last decides what the user sees.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.item.ListmatchItem;
import com.jalvero.qdating.json.MatchesRequestJson;
import com.jalvero.qdating.json.MatchesResponseJson;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.api.ServiceGenerator;
import com.jalvero.qdating.utils.api.service.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchFragment extends Fragment {

    private RecyclerView matchuser;
    private ShimmerFrameLayout shimermatch;
    private ImageView maps;
    RelativeLayout rlnodata;
    private ListmatchItem listmatchItem;
    private Context context;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view goes into this local variable, not the view field, and is what
        // onCreateView returns.
        View view =inflater.inflate(R.layout.fragment_match_jalvero, container, false);
        context=getContext();

        matchuser=(RecyclerView)view.findViewById(R.id.matchuser);

        shimermatch=(ShimmerFrameLayout)view.findViewById(R.id.shimermatch);

        rlnodata=(RelativeLayout)view.findViewById(R.id.rlnodata);
        // The shimmer starts before the request is sent, so the placeholder is already showing if
        // the reply comes back quickly.
        shimmeron();

        // A fixed size and no nested scrolling let the grid scroll inside its parent layout
        // instead of on its own; GridLayoutManager with span 2 lays the cards out two per row.
        matchuser.setHasFixedSize(true);
        matchuser.setNestedScrollingEnabled(false);
        matchuser.setLayoutManager(new GridLayoutManager(getActivity(),2));

        // The call is asynchronous, so onCreateView returns at once while the grid is still hidden
        // behind the shimmer.
        matches();

        return view;
    }
    private void shimmeron() {
        shimermatch.setVisibility(View.VISIBLE);
        matchuser.setVisibility(View.GONE);
        shimermatch.startShimmerAnimation();
    }
    private void matches() {

        MatchesRequestJson request = new MatchesRequestJson();
        // The password and token of the stored login user go into the request body and also into
        // the service's credentials, together with the user's coordinates and id.
        UserModel user = BaseApp.getInstance(context).getLoginUser();

        request.setPassword(user.getPassword());
        request.setToken(user.getToken());
        request.setLat(user.getLatitude());
        request.setLongitude(user.getLongitude());
        request.setUserid(user.getUserid());

        UserService service = ServiceGenerator.createService(UserService.class, user.getPassword(), user.getToken());
        service.matches(request).enqueue(new Callback<MatchesResponseJson>() {
            @Override
            public void onResponse(Call<MatchesResponseJson> call, Response<MatchesResponseJson> response) {
                // Only a successful response whose message equals "success", ignoring case, goes
                // past here; anything else ends the shimmer on the no-data layout.
                if (!response.isSuccessful() || !response.body().getMessage().equalsIgnoreCase("success")) {
                    nodata();
                    return;
                }

                // shimmeroff makes the grid visible, so the empty-list branch below must hide it
                // again.
                shimmeroff();
                // An empty list counts as no data even though the server answered with success.
                if(response.body().getData().isEmpty())
                {
                    rlnodata.setVisibility(View.VISIBLE);
                    matchuser.setVisibility(View.GONE);
                }
                else
                {
                    rlnodata.setVisibility(View.GONE);
                    matchuser.setVisibility(View.VISIBLE);
                    // A new adapter is built from each response's list and replaces any previous
                    // one.
                    listmatchItem =new ListmatchItem(context,response.body().getData(),R.layout.item_listmatch_jalvero);
                    matchuser.setAdapter(listmatchItem);
                }

            }
            @Override
            public void onFailure(Call<MatchesResponseJson> call, Throwable t) {
                // Failures are logged and end the shimmer on the no-data layout.
                t.printStackTrace();
                nodata();
            }
        });
    }

    /**
     * Stops the animation and shows the grid, leaving rlnodata as it was.
     */
    private void shimmeroff() {
        shimermatch.setVisibility(View.GONE);
        matchuser.setVisibility(View.VISIBLE);
        shimermatch.stopShimmerAnimation();
    }

    /**
     * Order matters here: shimmeroff shows the grid, and the next two lines then swap it for the
     * no-data layout.
     */
    private void nodata() {
        shimmeroff();
        rlnodata.setVisibility(View.VISIBLE);
        matchuser.setVisibility(View.GONE);
    }

}
