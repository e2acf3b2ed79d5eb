package com.beldatix.android.business.agrimachmonitor.tractorinformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.android.base.R;

import java.util.List;

/**
 * One vehicle per row: its picture, name and number.
 */
public class TractorAdapter extends ArrayAdapter<Tractor> {

    private final int resourceId;

    public TractorAdapter(Context context, int textViewResourceId, List<Tractor> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tractor tractor = getItem(position);
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.tractor_image);
        TextView name = (TextView) view.findViewById(R.id.tractor_name);
        TextView number = (TextView) view.findViewById(R.id.tractor_number);
        image.setImageResource(tractor.getImageId());
        name.setText(tractor.getName());
        number.setText(tractor.getNumber());
        return view;
    }
}
