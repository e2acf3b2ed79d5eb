/*
 * Holds one vehicle's name, number, coordinates and image resource id, fixed at construction since
 * there are no setters.
 */
package com.beldatix.android.business.agrimachmonitor.codeinformation;

public class Tractor {
    private String number;
    private String name;
    private Double lat;
    private Double lng;
    private int imageId;

    /**
     * The name comes first, then the number; coordinates arrive as primitive doubles and are
     * stored boxed.
     */
    public Tractor(String name,String number,double lat,double lng,int imageId) {
        this.name = name;
        this.number = number;
        this.lat = lat;
        this.lng = lng;
        this.imageId = imageId;
    }
    public String getName() {
        return name;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getNumber() {
        return number;
    }
    public int getImageId() {
        return imageId;
    }
}
