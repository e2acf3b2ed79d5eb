/*
 * Fills an EquipmentUnActivity's deviceNo, lat and lng from the extras of the intent that started
 * it, after fetching the router's SerializationService.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EquipmentUnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EquipmentUnActivity substitute = (EquipmentUnActivity)target;
    substitute.deviceNo = substitute.getIntent().getStringExtra("deviceNo");
    // The field's current value is the fallback, so a missing lat or lng extra leaves that field
    // unchanged.
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
  }
}
