/*
 * Declares one callback through which an implementer receives the current BaseFragment.
 */
package com.beldatix.android.base.base;

public interface BackHandledInterface{


  /**
   * 把当前Fragment传递进来
   * @param selectedFragment
   */
  public abstract void setSelectedFragment(BaseFragment selectedFragment);

}
