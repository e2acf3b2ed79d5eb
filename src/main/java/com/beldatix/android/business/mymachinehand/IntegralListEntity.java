package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

/**
 * One row of eUser/getIntegralList: a points record.
 * Only the class is named (as the parse target of PersonService); no field of it is read.
 */
public class IntegralListEntity implements Serializable {
}
