/*
 * Immutable value object pairing a machine's name and number with its coordinates and an image
 * resource id.
 */
package com.beldatix.android.business.agrimachmonitor.tractorinformation;

public class Tractor {
    private String name;
    /**
     * Boxed Double fields, but the constructor autoboxes primitive doubles, so objects built here
     * never hold null coordinates.
     */
    private Double lat;
    private Double lng;
    private String number;
    private int imageId;


    public Tractor (String name,String number,double lat,double lng,int imageId){
        this.name= name;
        this.number=number;
        this.lat= lat;
        this.lng= lng;
        this.imageId=imageId;
    }

    public String getName(){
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

    public int getImageId(){
        return imageId;
    }

}
