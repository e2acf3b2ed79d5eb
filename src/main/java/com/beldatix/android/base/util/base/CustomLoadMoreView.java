package com.beldatix.android.base.util.base;

/**
 * The list footer under the name the knowledge-class screen imports; it is
 * com.beldatix.android.base.widget.CustomLoadMoreView.
 */
public class CustomLoadMoreView extends com.beldatix.android.base.widget.CustomLoadMoreView {
}
