package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

/**
 * Reply of eUser/getIntegral: the user's points.
 * Only the class is named (as the parse target of PersonService); no field of it is read.
 */
public class GetintegralEntity implements Serializable {
}
