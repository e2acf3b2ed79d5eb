package com.garrilia.baselib.util;

/**
 * Field type of HistoryDataEntity's collection time.
 */
public class DateTime {
}
