/*
 * Serializable pair of configuration lists. The constructor creates both, so neither is null on a
 * new instance, and toString prints them.
 */
package com.beldatix.android.base.service;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCenterConfigInfos implements Serializable {

    public ArrayList<MyCenterBaseConfigInfo> benefit;
    public ArrayList<MyCenterBaseConfigInfo> personalInfo;

    public MyCenterConfigInfos() {
        benefit = new ArrayList<MyCenterBaseConfigInfo>();
        personalInfo = new ArrayList<MyCenterBaseConfigInfo>();
    }

    @Override
    public String toString() {
        return "MyCenterConfigInfos [benefit = " + benefit
                + ", personalInfo = " + personalInfo + "]";
    }

}
