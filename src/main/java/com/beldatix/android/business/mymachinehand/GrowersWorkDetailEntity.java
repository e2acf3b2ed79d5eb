package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

/**
 * Reply of plantFamily/GetOrderDetail: a grower's order in detail.
 * Only the class is named (as the parse target of PersonService); no field of it is read.
 */
public class GrowersWorkDetailEntity implements Serializable {
}
