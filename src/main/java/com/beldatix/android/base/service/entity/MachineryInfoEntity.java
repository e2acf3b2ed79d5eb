package com.beldatix.android.base.service.entity;

/**
 * Details of one machine operator (owner/getmachineoperatorinfobyid): the same fields as a row of
 * the operator list.
 */
public class MachineryInfoEntity extends MachineHandListEntity {
}
