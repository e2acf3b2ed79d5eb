/*
 * Stores the results of the grower-home service calls for the screens that use it. doPacks matches
 * the method code, casts the response payload into the typed field for that call, copies the
 * reply's description and code into rspDesc and rspCode, then defers to BaseViewModel.doPacks.
 * Seven of the action calls write the same baseEntity, so it reflects only the latest of them.
 * Fragments subclass it to get separate instances, so their replies do not overwrite each other's
 * fields.
 */
package com.beldatix.android.base.business.growerHome;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.GrowersOrderDetailEntity;
import com.beldatix.android.base.service.entity.PhotoEntity;
import com.beldatix.android.base.service.entity.PublishedOrderEntity;
import com.beldatix.android.base.service.entity.PushDemandListEntity;
import com.beldatix.android.base.service.entity.PushWorkTypeEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class GrowerHomeModel extends BaseViewModel {

    /**
     * rspCode and rspDesc hold the reply to the last matched method; a code that matches no branch
     * leaves them unchanged.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public BaseEntity baseEntity;



    /*作业推送字典*/
    public List<PushWorkTypeEntity> pushWorkTypeEntityList;

    /**
     * Filled by the "getdictionarydy" reply.
     */
    public List<PushDemandListEntity> selectList;

    /*获取订单列表数据*/
    public List<PublishedOrderEntity> publishedOrderEntityList;

    /*获取订单详情数据*/
    public GrowersOrderDetailEntity growersOrderDetailEntity;

    /*上传图片value返回*/
    public PhotoEntity photoEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        // A new GrowerHomeService is created on every call, not kept in a field.
        return new GrowerHomeService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String methodCode) {
        // Codes are compared exactly and case-sensitively. A single-object payload of another type
        // throws ClassCastException at its cast, while the list casts are unchecked and a wrong
        // element type fails only when an element is read.
        if (methodCode.equals("getdictionary")){
            pushWorkTypeEntityList = (List<PushWorkTypeEntity>) xResponse.getResponseByList();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("getdictionarydy")){
            selectList = (List<PushDemandListEntity>) xResponse.getResponseByList();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("senddemand")){
            baseEntity = (BaseEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("getdemandlist")) {
            // The whole field is replaced by each reply, so it only ever holds one page. The order
            // fragments read it in jetData.
            publishedOrderEntityList = (List<PublishedOrderEntity>) (xResponse.getResponseByList());
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("getorderdetail")){
            growersOrderDetailEntity = (GrowersOrderDetailEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("uploadsinglefileapp")){
            photoEntity = (PhotoEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("choiceownerjob")){
            baseEntity = (BaseEntity)xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("cancelOwnerWorkLandowner")) {
            baseEntity = (BaseEntity)xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (methodCode.equals("finishOrderByLandowner")) {
            baseEntity = (BaseEntity)xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (methodCode.equals("stopOfferByLandowner")) {
            baseEntity = (BaseEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (methodCode.equals("cancelOrderByLandowner")) {
            baseEntity = (BaseEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }else if (methodCode.equals("updateRequirementOrder")){
            baseEntity = (BaseEntity)xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        // Every code, matched or not, reaches the base class, and its result is what this method
        // returns.
        return super.doPacks(xResponse, methodCode);
    }

}
