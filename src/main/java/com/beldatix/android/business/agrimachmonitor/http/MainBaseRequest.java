/*
 * Holds endpoint address constants for looking up the parameters of products on sale and the
 * agricultural types, extending BaseRequest.
 */
package com.beldatix.android.business.agrimachmonitor.http;

import com.beldatix.android.base.service.BaseRequest;

public class MainBaseRequest extends BaseRequest {
    /** 查询在售产品参数信息 **/
    public static final String GET_ON_SALE_PRODUCT_PARAMLIST = "http://203.0.113.10:8002/mobileapi/b/unit/getOnSaleProductParamList";

    public static final String GET_AGRI_TYPE = "http://203.0.113.10:8002/mobileapi/b/unit/getAgriType";
}
