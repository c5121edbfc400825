/*
 * Stand-in for the UltraViewPager library (not served): only the scroll-mode choice that the
 * wallet screens pass to UltraViewPagerView.
 */
package com.tmall.ultraviewpager;

public class UltraViewPager {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }
}
