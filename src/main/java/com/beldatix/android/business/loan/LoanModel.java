/*
 * Stores the result of the doLoan request for the view layer. When the response to that action has
 * code 0, it is kept as registerCode, and every response is then handed to the base class.
 */
package com.beldatix.android.business.loan;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.RegisterCode;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

public class LoanModel extends BaseViewModel {

    private static final String TAG = LoanModel.class.getSimpleName();

    public RegisterCode registerCode;

    @Override
    public ServiceMediator getServiceMediator() {
        return new LoanService();
    }

    @Override
    public boolean doPacks(XResponse xResponse, String action) {
        // Other actions and non-zero codes leave registerCode as it was, so it may still hold an
        // earlier success or be null.
        if (action.equals(LoanService.SVC_DO_LOAN)){
            if (xResponse.getCode() == 0){
                registerCode = (RegisterCode) xResponse.getResponse();

            }
        }
        return super.doPacks(xResponse, action);
    }
}
