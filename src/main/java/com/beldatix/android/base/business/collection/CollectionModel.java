/*
 * Holds the results of the three favorites requests used by the collection screens. doPacks
 * receives each response with its request key, stores the list or entity for that key in a public
 * field, copies the response code and description, then hands off to the base class. Fragments
 * read these fields in their callback for the same key. A field changes only when a response with
 * its key arrives.
 */
package com.beldatix.android.base.business.collection;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.business.MyCenter.PersonService;
import com.beldatix.android.base.service.entity.BaseEntity;
import com.beldatix.android.base.service.entity.MachineryInfoEntity;
import com.beldatix.android.base.service.entity.NeedOrderCollectionEntity;
import com.beldatix.android.base.service.entity.NewCollectionEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class CollectionModel extends BaseViewModel {
    public List<NewCollectionEntity> newCollectionEntityList;
    public MachineryInfoEntity machineryInfoEntity;
    public List<NeedOrderCollectionEntity> needOrderCollectionEntityList;
    public BaseEntity baseEntity;
    public RegisterCode registerCode;
    /**
     * rspCode and rspDesc are shared by all three keys, so they hold the values from whichever
     * response was packed last.
     */
    public int rspCode = 0;

    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        return new PersonService();
    }


    @Override
    public boolean doPacks(XResponse IResult, String key) {

        if(key.equals("getmyfavoritedetaillist")){
            newCollectionEntityList = IResult.getResponseByList();
            rspDesc = IResult.getDescription();
            rspCode = IResult.getCode();
        }else if (key.equals("getmyfavoritedetail")) {
            needOrderCollectionEntityList = IResult.getResponseByList();
            rspDesc = IResult.getDescription();
            rspCode = IResult.getCode();
        } else if(key.equals("canclemyfavorite")){
            baseEntity = (BaseEntity) IResult.getResponse();
            rspDesc = IResult.getDescription();
            rspCode = IResult.getCode();
        }
        // Any other key leaves every field unchanged. This method returns whatever the base class
        // returns.
        return super.doPacks(IResult, key);
    }
}
