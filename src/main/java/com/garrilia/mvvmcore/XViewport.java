/*
 * Callback contract that delivers a model for an operate tag, or an abnormal code.
 */
package com.garrilia.mvvmcore;

public interface XViewport<T extends XModel> {

    void jetData(T data, String operate);

    void handleAbnormal(String operate, int code, String desc);
}
