/*
 * Receives download progress as bytes written so far divided by the declared length.
 */
package com.garrilia.baselib.net;

public interface NetAccessProgress {
    void onStep(float persent);
}
