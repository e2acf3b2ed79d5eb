// Stand-in for the youth Banner's OnBannerListener: told which slide (0-based) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
