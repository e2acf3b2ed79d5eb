/*
 * Maintain-service entry type; it adds nothing to the HomeBaseInfo fields.
 */
package com.beldatix.android.base.service;

public class HomeMaintainServiceInfo extends HomeBaseInfo {
}
