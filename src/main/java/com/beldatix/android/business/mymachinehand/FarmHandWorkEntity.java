package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

/**
 * One row of c/owner/getMyLanOwnerJobList: a grower's job for the operator.
 * Only the class is named (as the parse target of PersonService); no field of it is read.
 */
public class FarmHandWorkEntity implements Serializable {
}
