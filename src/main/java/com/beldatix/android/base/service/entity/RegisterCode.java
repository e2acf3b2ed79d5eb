package com.beldatix.android.base.service.entity;

/**
 * Status reply of the account, unit and order calls; same shape as BaseEntity.
 */
public class RegisterCode extends BaseEntity {
}
