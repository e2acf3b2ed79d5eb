/*
 * Holds the parsed replies of the person-center requests for PersonFragment. getServiceMediator
 * supplies a new PersonService on each call. doPacks sorts each response by method name into
 * public fields, records its code and description, and then returns whatever the base class's
 * doPacks returns. The fragment reads personEntity after a "person" reply.
 */
package com.beldatix.android.base.business.MyCenter;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.DriverHomeOrderListEntity;
import com.beldatix.android.base.service.entity.PersonEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 * 功能描述: 个人中心服务模型
 */

public class PersonModel extends BaseViewModel {

    /**
     * 当前类名
     */
    private static final String TAG = PersonModel.class.getSimpleName();

    public int rspCode = 0;
    public String rspDesc = "";
    public PersonEntity personEntity;
    public BaseEntity baseEntity;
    public List<DriverHomeOrderListEntity> driverHomeOrderListEntityList;

    @Override
    public ServiceMediator getServiceMediator() {
        return new PersonService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String method) {
        // The method strings must match the ones the caller requested, such as "person" from
        // PersonFragment. rspCode and rspDesc hold the code and description of whichever matching
        // reply was handled last.
        if (method.equals("person")) {

            personEntity = (PersonEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals("addideafeedback")) {


            baseEntity = (BaseEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals("addideafeedback")) {

            driverHomeOrderListEntityList = xResponse.getResponseByList();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        return super.doPacks(xResponse, method);
    }
}
