/*
 * Copies launch extras from the target activity's Intent into its package-visible fields when
 * inject is called. For the doubles and the int, the field's current value is the default when an
 * extra is absent, so nothing changes. The two strings become null when missing. The target must
 * be an EquipmentSoldActivity, or the cast throws ClassCastException.
 */
package com.beldatix.android.business.agrimachmonitor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EquipmentSoldActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EquipmentSoldActivity substitute = (EquipmentSoldActivity)target;
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
    substitute.baiduLat = substitute.getIntent().getDoubleExtra("baiduLat", substitute.baiduLat);
    substitute.baiduLng = substitute.getIntent().getDoubleExtra("baiduLng", substitute.baiduLng);
    substitute.deviceNo = substitute.getIntent().getStringExtra("deviceNo");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.hasDeleteMachBtn = substitute.getIntent().getIntExtra("hasDeleteMachBtn", substitute.hasDeleteMachBtn);
  }
}
