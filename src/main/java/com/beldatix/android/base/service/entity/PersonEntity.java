package com.beldatix.android.base.service.entity;

/**
 * Profile shown on the My-center tab; the same reply as PersonDetailEntity.
 */
public class PersonEntity extends PersonDetailEntity {
}
