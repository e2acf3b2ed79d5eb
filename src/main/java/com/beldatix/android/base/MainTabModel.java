/*
 * Empty view model that types MainTabActivity's base class and adds nothing to BaseViewModel.
 */
package com.beldatix.android.base;

import com.beldatix.android.base.base.BaseViewModel;

public class MainTabModel extends BaseViewModel {
}
