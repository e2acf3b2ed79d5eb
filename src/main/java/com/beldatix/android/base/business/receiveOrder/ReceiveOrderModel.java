/*
 * Holds the latest result of each ReceiveOrderService call. getServiceMediator supplies the
 * service, and doPacks copies each response into the field for its method before deferring to the
 * base class. Every response overwrites its fields, so readers see only the most recent result for
 * each method.
 */
package com.beldatix.android.base.business.receiveOrder;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.QuoteDetailEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class ReceiveOrderModel extends BaseViewModel {
    // 请求结果
    public int rspCode = 0;
    public String rspDesc = "";
    public List<DriverHomeOrderListEntity> driverHomeOrderListEntityList;
    public RegisterCode registerCode;
    public QuoteDetailEntity quoteDetailEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        // A new service instance is returned on every call.
        return new ReceiveOrderService();
    }

    @Override
    public boolean doPacks(XResponse response, String method) {
        if (method.equals(ReceiveOrderService.GETORDERSLIST)) {
            // Stored as returned, including null or empty. The activity treats both as having no
            // more rows.
            driverHomeOrderListEntityList = response.getResponseByList();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (method.equals(ReceiveOrderService.ADDMYFAVORITE)) {
            registerCode = (RegisterCode) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (method.equals(ReceiveOrderService.CANCLEMYFAVORITE)) {
            registerCode = (RegisterCode) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        } else if (method.equals(ReceiveOrderService.GETORDERSDETAIL)) {
            quoteDetailEntity = (QuoteDetailEntity) response.getResponse();
            rspDesc = response.getDescription();
            rspCode = response.getCode();
        }
        // The return value comes from the base class after the fields are set. Methods not listed,
        // such as ADDORDERPRICE, only reach the base.
        return super.doPacks(response, method);
    }
}
