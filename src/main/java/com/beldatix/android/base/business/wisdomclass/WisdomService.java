/*
 * Defines the request for one page of knowledge videos. Its @Convention binds getWisdomList to the
 * SVC_WISDOM_LIST operation name and the PageIndex and PageSize arguments. It sends both values as
 * a JSON body to the server. Swapper.fromNet then fills the XResponse with a WisdomDataBean array
 * parsed from the reply.
 */
package com.beldatix.android.base.business.wisdomclass;

import com.google.gson.JsonObject;
import com.garrilia.baselib.net.NetworkAccess;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;
import com.garrilia.mvvmcore.service.Swapper;

public class WisdomService extends ServiceMediator {

    public static final String SVC_WISDOM_LIST = "getWisdomList";

    @Convention(args = {"PageIndex", "PageSize"}, namespace = WisdomService.SVC_WISDOM_LIST, iret = WisdomDataBean[].class)
    private XResponse<WisdomDataBean[]> getWisdomList(int PageIndex, int PageSize) {

        XResponse<WisdomDataBean[]> pack = new XResponse<WisdomDataBean[]>();

        pack.setOperate("http://203.0.113.10:8002/mobileapi/knowledge/getKnowledgeVideo");

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("PageIndex", PageIndex);
        jsonObj.addProperty("PageSize", PageSize);

        Swapper.fromNet(pack, WisdomDataBean[].class, NetworkAccess.httpRequest(pack.getOperate(),
                jsonObj.toString()));

        return pack;
    }
}
