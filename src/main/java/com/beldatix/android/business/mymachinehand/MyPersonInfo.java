package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

/**
 * Reply of c/pub/getMyPersonalInfo (namespace person).
 * Only the class is named (as the parse target of PersonService); no field of it is read.
 */
public class MyPersonInfo implements Serializable {
}
