/*
 * View model type that the window base classes bind their T to.
 */
package com.garrilia.mvvmcommon.app;

import com.garrilia.mvvmcore.XModel;

public class XViewModel extends XModel<XViewModel> {
}
