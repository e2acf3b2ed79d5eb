/*
 * Holds the machine list fetched by AgriMachMonitorService. The framework passes doPacks each
 * reply along with the namespace it came from, and only a getAgriMachs reply with code 0
 * overwrites the public list.
 */
package com.beldatix.android.business.agrimachmonitor.widget;

import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.service.entity.AgriMachMonitorBean;
import com.garrilia.mvvmcore.XResponse;
import com.garrilia.mvvmcore.service.ServiceMediator;

import java.util.List;

public class AgriMachMonitorModel extends BaseViewModel {

	private static final String TAG = AgriMachMonitorModel.class.getSimpleName();

	public List<AgriMachMonitorBean> agriMachMonitorBean;

	@Override
	public ServiceMediator getServiceMediator() {
		return new AgriMachMonitorService();
	}

	@Override
	public boolean doPacks(XResponse resp, String suffix) {
		if (suffix.equals(AgriMachMonitorService.SVC_GET_AGRI_MACHS)) {
			// A non-zero code leaves the earlier list untouched, and the base class still receives
			// every reply.
			if (resp.getCode() == 0) {
				agriMachMonitorBean = resp.getResponseByList();
			}
		}
		return super.doPacks(resp, suffix);
	}
}
