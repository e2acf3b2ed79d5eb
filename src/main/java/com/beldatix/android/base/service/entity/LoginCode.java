package com.beldatix.android.base.service.entity;

/**
 * Status reply of the SMS-code and password-reset calls; same shape as BaseEntity.
 */
public class LoginCode extends BaseEntity {
}
