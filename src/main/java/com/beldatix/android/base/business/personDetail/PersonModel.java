/*
 * Holds the results of PersonDetailService calls for PersonDetailAc. doPacks stores each
 * response's body in the field for its method and records its code and description before handing
 * on to the base class. rspCode and rspDesc are overwritten by every reply, so they describe only
 * the latest method.
 */
package com.beldatix.android.base.business.personDetail;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.PersonDetailEntity;
import com.beldatix.android.base.service.entity.PhotoEntity;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class PersonModel extends BaseViewModel {
    public PersonDetailEntity personEntity;
    public PhotoEntity photoEntity;
    public RegisterCode registerCode;
    public int rspCode = 0;
    public String rspDesc = "";

    @Override
    public ServiceMediator getServiceMediator() {
        // Ties this model to PersonDetailService, so its method-name constants are the ones
        // doPacks compares against.
        return new PersonDetailService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String method) {

        if (method.equals(PersonDetailService.PERSON)) {
            personEntity = (PersonDetailEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals(PersonDetailService.UPLOAD_HEAD_IMG)) {
            photoEntity = (PhotoEntity) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        } else if (method.equals(PersonDetailService.SVC_SAVE_PERSON_INFO)) {
            registerCode = (RegisterCode) xResponse.getResponse();
            rspDesc = xResponse.getDescription();
            rspCode = xResponse.getCode();
        }
        // Unknown method names store nothing here and go straight to the base class.
        return super.doPacks(xResponse, method);
    }
}
