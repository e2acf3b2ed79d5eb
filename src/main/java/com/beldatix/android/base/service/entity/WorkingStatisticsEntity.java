/*
 * Holds an area, a pass rate, a count and nested track data in Serializable form. The fields are
 * declared after their accessors, which Java allows.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;
import java.util.List;

public class WorkingStatisticsEntity implements Serializable {

    public double getDeepPineArea() {
        return DeepPineArea;
    }

    public void setDeepPineArea(double deepPineArea) {
        DeepPineArea = deepPineArea;
    }

    public double getPassRate() {
        return PassRate;
    }

    public void setPassRate(double passRate) {
        PassRate = passRate;
    }

    public int getMerchineyCounts() {
        return MerchineyCounts;
    }

    public void setMerchineyCounts(int merchineyCounts) {
        MerchineyCounts = merchineyCounts;
    }

    public List<List<List<Double>>> getTrackList() {
        return TrackList;
    }

    public void setTrackList(List<List<List<Double>>> trackList) {
        TrackList = trackList;
    }

    private double DeepPineArea;
    private double PassRate;
    private int MerchineyCounts;
    /**
     * TrackList nests three levels of lists down to boxed Double values. Unboxing a null element
     * into a double throws NullPointerException, and the outer list is null until set.
     */
    private List<List<List<Double>>> TrackList;
}
