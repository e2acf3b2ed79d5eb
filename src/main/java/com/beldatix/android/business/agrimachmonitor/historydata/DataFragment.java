/*
 * Fragment that lists the strings passed under the data argument, one per row, using the
 * platform's simple_list_item_1 layout.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beldatix.android.base.R;

import java.util.ArrayList;

public class DataFragment extends Fragment {
    private ArrayList<String> data;
    private View dataView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataView = View.inflate(getContext(),R.layout.fragment_data,null);
        Bundle bundle =getArguments();
        // The list is read here and used in onViewCreated, which runs after onCreateView returns
        // the inflated view.
        data= bundle.getStringArrayList("data");
        return dataView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        // ArrayAdapter shows each element's string form in the row's single text view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1,data);
         listView.setAdapter(adapter);

    }

    /**
     * Returns a fragment without arguments, so a bundle with the data list must be set before it
     * is shown.
     */
    public static Fragment  newInstance() {
        return new DataFragment();
    }
}
