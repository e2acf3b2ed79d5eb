/*
 * Fragment that turns two string lists from its arguments into chart input. Time strings are cut
 * to the part after their first space, and data strings are parsed to floats. Both lists then go
 * to the MyLineChartView in its layout.
 */
package com.beldatix.android.business.agrimachmonitor.historydata;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.android.base.R;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends Fragment {
    private View chartView;
    List<String> tempxValues = new ArrayList<String>();
    List<String> xValues = new ArrayList<String>();
    List<String> tempyValues = new ArrayList<String>();
    List<Float> yValues = new ArrayList<Float>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chartView = View.inflate(getContext(), R.layout.fragment_chart, null);
        Bundle bundle = getArguments();
        tempxValues = bundle.getStringArrayList("time");
        tempyValues = bundle.getStringArrayList("data");
          // Both lists must be converted before initViewID passes them to the chart.
          date2time(tempxValues);
          str2double(tempyValues);
        initViewID();
        return chartView;

    }

    private void initViewID() {
        MyLineChartView mlvChartLine = (MyLineChartView) chartView.findViewById(R.id.mlv_chart);
        mlvChartLine.setXValues(xValues);
        mlvChartLine.setYValues(yValues);
    }

    /**
     * tempxValues保存yyyy-MM-dd HH:mm格式
     * xValues保存时间
     * @param xvalue
     */
    private  void date2time(List<String> xvalue){
        for(int i=0;i<xvalue.size();i++){
            // Takes element 1 of a split on spaces, so an entry in yyyy-MM-dd HH:mm form yields
            // its HH:mm part; an entry with no space throws ArrayIndexOutOfBoundsException.
            xValues.add(xvalue.get(i).split(" ")[1]);
        }
    }
    /**
     * tempyValues保存data
     * yValues保存Float类型数据
     * @param yvalue
     */
    private  void str2double(List<String> yvalue){
        for(int i=0;i<yvalue.size();i++){
            // For example, "12.5" becomes 12.5f; text that is not a number throws
            // NumberFormatException.
            yValues.add(Float.parseFloat(yvalue.get(i)));
        }
    }
    public static Fragment newInstance() {
        return new ChartFragment();
    }
}
