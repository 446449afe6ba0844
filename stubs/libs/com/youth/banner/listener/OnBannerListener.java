// Stand-in for the banner library's OnBannerListener: a tap on a page, with the page's position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
