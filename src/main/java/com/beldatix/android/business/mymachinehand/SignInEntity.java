/*
 * Serializable bean for a sign-in reply: ScoreInfo text and a Status flag, each read and written
 * through plain getters and setters.
 */
package com.beldatix.android.business.mymachinehand;

import java.io.Serializable;

public class SignInEntity implements Serializable {

    private String ScoreInfo;
    private boolean Status;

    public String getScoreInfo() {
        return ScoreInfo;
    }

    public void setScoreInfo(String ScoreInfo) {
        this.ScoreInfo = ScoreInfo;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

}
