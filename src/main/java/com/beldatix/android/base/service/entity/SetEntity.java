/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.beldatix.android.base.service.entity;

public class SetEntity {

}
