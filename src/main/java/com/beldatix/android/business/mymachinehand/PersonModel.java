/*
 * Holds the replies of the machine-operator calls for MyMachineHandAc: doPacks stores each reply's
 * body in the field that belongs to its method and then records the reply code and description,
 * which the activity reads in jetDataOnUiThread. A field whose method did not answer keeps its
 * value from an earlier reply.
 */
package com.beldatix.android.business.mymachinehand;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.business.MyCenter.PersonService;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineHandListEntity;
import com.beldatix.android.base.service.entity.MachineryInfoEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 * The owner's machine operators: the list, one operator's details, and the results of adding,
 * changing and deleting one, through the operator calls of the My center PersonService.
 */
public class PersonModel extends BaseViewModel {

    /**
     * Code and description of the latest reply of any method; the activity treats code 110 as a
     * message to show instead of data.
     */
    public int rspCode = 0;
    public String rspDesc = "";
    public List<MachineHandListEntity> machineHandList;
    public MachineryInfoEntity machineryInfoEntity;
    public RegisterCode registerCode;
    public BaseEntity baseEntity;

    @Override
    public ServiceMediator getServiceMediator() {
        // A new PersonService is returned on each call, so the requests of this model go through
        // that service's methods.
        return new PersonService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String method) {
        if (method.equals(PersonService.MY_MACHINE_HAND)) {
            machineHandList = xResponse.getResponseByList();
        } else if (method.equals(PersonService.GETMYMACHINEHANDDETAIL)) {
            // The casts assume the reply body is of the type each method parses into; the list
            // method instead takes the body through getResponseByList.
            machineryInfoEntity = (MachineryInfoEntity) xResponse.getResponse();
        } else if (method.equals(PersonService.ADDMACHINEOPERATORINFO)
                || method.equals(PersonService.UPDATEMACHINEOPERATORINFO)) {
            registerCode = (RegisterCode) xResponse.getResponse();
        } else if (method.equals(PersonService.DELETEMACHINEOPERATORINFO)) {
            baseEntity = (BaseEntity) xResponse.getResponse();
        }
        // Set after the body for every method, including ones this model does not recognise, so
        // the code and description always belong to the latest reply.
        rspCode = xResponse.getCode();
        rspDesc = xResponse.getDescription();
        return super.doPacks(xResponse, method);
    }
}
