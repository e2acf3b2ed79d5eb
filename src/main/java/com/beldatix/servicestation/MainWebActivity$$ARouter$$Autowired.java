/*
 * Copies launch extras into a MainWebActivity's fields when inject is given it as target. The id
 * and faultExpertID ints keep the field's current value if their extra is missing. productCode
 * becomes null when its extra is absent.
 */
package com.beldatix.servicestation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainWebActivity substitute = (MainWebActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.faultExpertID = substitute.getIntent().getIntExtra("faultExpertID", substitute.faultExpertID);
    substitute.productCode = substitute.getIntent().getStringExtra("productCode");
  }
}
