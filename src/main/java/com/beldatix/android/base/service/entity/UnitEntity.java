/*
 * Holds a name and an id in package-private fields with no accessors.
 */
package com.beldatix.android.base.service.entity;

import java.io.Serializable;

public class UnitEntity implements Serializable{
    String UnitName;
    int UnitId;
}
