package com.beldatix.android.base.service.entity;

/**
 * Geocoding result holder of the unit screen; it carries no data.
 */
public class GeographyCodingDataBean {
}
