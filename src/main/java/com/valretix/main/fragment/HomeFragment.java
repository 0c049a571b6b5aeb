/*
 * Shows a two-column grid of service entries taken from the static ServiceItems.items list, using
 * a TrackingGridAdapter with a GridItemDecoration. All of the grid setup happens in onViewCreated,
 * once the inflated root is available.
 */
package com.valretix.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.R;
import com.valretix.main.adappter.GridItemDecoration;
import com.valretix.main.adappter.TrackingGridAdapter;
import com.valretix.main.service.ServiceItems;

public class HomeFragment extends Fragment {
    ViewPager viewPager;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A span count of 2 with vertical orientation and no reversal fills two columns from top
        // to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));

        int space = 20;
        // The fixed value 20 goes to the decoration as its second argument and is a raw number,
        // with no density conversion here.
        recyclerView.addItemDecoration(new GridItemDecoration(0, space));
        recyclerView.setAdapter(new TrackingGridAdapter(ServiceItems.items));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
