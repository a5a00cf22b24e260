/*
 * Inflates the match-list layout and keeps references to its two RecyclerViews, plus a
 * MaterialCircularIndicator built from the fragment's context. onCreateView only binds these
 * views; it sets no adapter or layout manager and sends no request.
 */
package com.jalvero.qdating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;

import ph.talrenor.materialloadingindicator.MaterialCircularIndicator;

public class MatchlistFragment extends Fragment {

    RecyclerView listmatch;
    RecyclerView rlprogress;
    MaterialCircularIndicator progressIndicator;

    Context context;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_matchlist, container, false);
        context=getContext();
        listmatch=(RecyclerView)view.findViewById(R.id.listmatch);
        rlprogress=(RecyclerView)view.findViewById(R.id.rlprogress);
        // The indicator is created in code and is not added to the inflated layout.
        progressIndicator=new MaterialCircularIndicator(getContext());

        return view;
    }
}
