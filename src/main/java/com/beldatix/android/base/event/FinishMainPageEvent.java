/*
 * Carries a single flag saying whether the main page should finish.
 */
package com.beldatix.android.base.event;

public class FinishMainPageEvent {

    /**
     * 是否退出
     */
    public boolean isFinish;

    public FinishMainPageEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

}
