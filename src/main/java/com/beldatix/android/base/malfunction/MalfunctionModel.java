package com.beldatix.android.base.malfunction;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.MaintenanceListEntity;
import com.beldatix.android.base.service.entity.MalfunctionDetailEntity;
import com.beldatix.android.base.service.entity.MalfunctionListEntity;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

/**
 * Receives service responses and stores each result in the field that matches the request flag,
 * along with its code and description, for the views to read in their callbacks.
 */
public class MalfunctionModel extends BaseViewModel {
    /**
     * 响应编码
     */
    public int rspCode = 0;

    /**
     * 响应描述
     */
    public String rspDesc = "";


    public List<MaintenanceListEntity> maintenanceListEntityList;

    public List<MalfunctionListEntity> malfunctionListEntityList;

    public MalfunctionDetailEntity malfunctionDetailEntity;

    /**
     * 获取到响应类的映射类
     */
    @Override
    public ServiceMediator getServiceMediator() {
        // Returns a new MalfunctionService on each call.
        return new MalfunctionService();
    }

    @Override
    public boolean doPacks(XResponse t, String flag) {

        // Each branch overwrites only its own result field plus rspCode and rspDesc; an unknown
        // flag changes nothing here before the base class handles it.
        if (flag.equals(MalfunctionService.GETFAULTMACHINELIST)){
            maintenanceListEntityList = t.getResponseByList();
            rspDesc = t.getDescription();
            rspCode = t.getCode();
        }else if (flag.equals(MalfunctionService.GETFAULTLIST)){
            malfunctionListEntityList = t.getResponseByList();
            rspDesc = t.getDescription();
            rspCode = t.getCode();
        }else if (flag.equals(MalfunctionService.GETFAULTINFOBYID)){
            // This result is a single object, cast to the detail entity.
            malfunctionDetailEntity = (MalfunctionDetailEntity) t.getResponse();
            rspDesc = t.getDescription();
            rspCode = t.getCode();
        }
        // The return value is whatever the base class decides.
        return super.doPacks(t, flag);
    }
}
