/*
 * Adds setup from a status map and a data model.
 */
package com.garrilia.mvvmcore;

import java.util.HashMap;

/*
 * 界面UI的最小控制单元
 */
public interface XWinUnit<T extends XModel> extends XViewport<T> {
    /**
     * Interface fields are implicitly static final, so every implementer shares this one instance.
     */
    XBoard Panel =  XBoard.instance();

    void initViewport(HashMap<String ,?> status, T dataModel);
}
