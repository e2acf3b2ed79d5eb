/*
 * Integer codes for account kinds, kept as static constants; the values span 2 to 8 and are
 * declared out of numeric order.
 */
package com.beldatix.android.base.service;

public class AccountType {

    public static final int ENTERPRISE = 2;
    public static final int AGRICULTURAL_MAIN = 6;
    public static final int GROWERS = 7;
    public static final int SERVICE_STATION = 8;

    public static final int AGRICULTURAL_BUREAU = 3;  //农技局
    public static final int DEALER = 4;
    public static final int COOPERATIVE = 5;  //农民合作社


}
