/*
 * Serializable area record holding province, city, county and area codes and names plus dealer
 * counts; strings start empty and numbers at 0, so unassigned fields are never null.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;

public class City implements Serializable {

	//城市id
    public Number cId = 0;
    //城市Code
    public String cityCode = "";
    //城市名称
    public String cityName = "";
    //省级Code
    public String proCode = "";
    //省级名称
    public String proName = "";
    //县级名称
	public String countyName = "";
	//县级Code
	public String countyCode = "";
	//激活状态
	public String actived = "";
    //状态
	public String status = "";
    //完整路径
	public String fullPath = "";
    //区域Code
	public String areaCode = "";
	//区域名称
	public String areaName = "";
	//经销商数量
    public Number dealerCount = 0;
    //未激活的经销商
    public Number unDealer = 0;
    /**
     * A fixed UID keeps Java serialization matching stored instances across class changes.
     */
    private static final long serialVersionUID = 3721075790953217950L;

    public String stat = "";

}
