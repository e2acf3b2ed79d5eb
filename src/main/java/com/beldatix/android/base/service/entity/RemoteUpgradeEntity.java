/*
 * Carries one boolean result, false until setResult stores a value.
 */
package com.beldatix.android.base.service.entity;

public class RemoteUpgradeEntity {

    boolean Result;

    public boolean getResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }
}
