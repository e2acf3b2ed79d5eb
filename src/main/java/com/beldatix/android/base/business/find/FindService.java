/*
 * Declares the remote calls behind the find screen: fetching a page of cards, and adding or
 * cancelling a favourite. Each method's Convention namespace is the same string the fragment
 * passes to Panel.request and the model checks in doPacks. Its args list names the request-map
 * keys in parameter order. Every method builds a JSON body from its arguments, posts it with
 * NetworkAccess.httpRequest, and lets Swapper.fromNet parse the reply into the XResponse as the
 * declared type.
 */
package com.beldatix.android.base.business.find;

import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.FindDataBean;
import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

/**
 * 发现
 */
public class FindService extends ServiceMediator {
    /**
     * Same value as the name of the method below.
     */
    public static final String SVC_FAV_LIST = "getFavList";
    public static final String ADDMYFAVORITE = "addmyfavorite";
    public static final String CANCLEMYFAVORITE = "canclemyfavorite";

    @Convention(args = {"PageIndex", "PageSize"},
            iret = FindDataBean[].class,
            namespace = SVC_FAV_LIST)
    private XResponse<FindDataBean[]> getFavList(int page, int pageSize) {
        XResponse<FindDataBean[]> xResponse = new XResponse<>();
        // The endpoint is recorded on the response with setOperate and also passed to the request
        // call.
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/owner/getproductnewlist");
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("PageIndex", page);
        jsonParam.addProperty("PageSize", pageSize);
        // The reply is parsed into xResponse as a FindDataBean array; FindModel later reads it
        // back as a list.
        Swapper.fromNet(xResponse, FindDataBean[].class, NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/owner/getproductnewlist", jsonParam.toString()));
        return xResponse;
    }

    @Convention(args = {"favoritetype", "FavoriteContentNo"},
            iret = BaseEntity.class,
            namespace = ADDMYFAVORITE)
    private XResponse<BaseEntity> addmyfavorite(int favoritetype, int FavoriteContentNo) {
        XResponse<BaseEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite");
        JsonObject jsonParam = new JsonObject();
        jsonParam.addProperty("favoritetype", favoritetype);
        // The key is spelled FavoriteContentNo here but favoritecontentno for cancel. Each
        // spelling matches its own method's args list and the map the fragment builds.
        jsonParam.addProperty("FavoriteContentNo", FavoriteContentNo);
        Swapper.fromNet(xResponse, BaseEntity.class, NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/addmyfavorite", jsonParam.toString()));
        return xResponse;
    }

    @Convention(args = {"favoritetype", "favoritecontentno"},
            iret = BaseEntity.class,
            namespace = CANCLEMYFAVORITE)
    private XResponse<BaseEntity> canclemyfavorite(int favoritetype, int favoritecontentno) {
        XResponse<BaseEntity> xResponse = new XResponse<>();
        xResponse.setOperate("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite");
        JsonObject jParam = new JsonObject();
        jParam.addProperty("favoritetype", favoritetype);
        jParam.addProperty("favoritecontentno", favoritecontentno);
        // As with the other calls, the result or error code stays in xResponse for
        // FindModel.doPacks to inspect.
        Swapper.fromNet(xResponse, BaseEntity.class, NetworkAccess.httpRequest("http://203.0.113.10:8002/mobileapi/pub/canclemyfavorite", jParam.toString()));
        return xResponse;
    }

}
