/*
 * Maps the backend's status-only reply to one flag, and LoginCode and RegisterCode reuse this
 * shape for their calls.
 */
package com.beldatix.android.base.service.entity;

/**
 * Status-only reply of the backend: {"Status":true|false}.
 */
public class BaseEntity {

    private boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }
}
