// Stand-in for Baidu mobstat's SendStrategyEnum: when the statistics are sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    /**
     * Only APP_START; Baidu's enum also has ONCE_A_DAY and SET_TIME_INTERVAL.
     */
    APP_START
}
