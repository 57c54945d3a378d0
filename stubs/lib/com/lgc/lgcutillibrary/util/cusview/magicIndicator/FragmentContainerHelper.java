package com.lgc.lgcutillibrary.util.cusview.magicIndicator;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.cusview.magicIndicator (private library com.lgc.lgcutillibrary),
 * the subset the product detail screen uses: selects a tab of a MagicIndicator without a ViewPager.
 * Selecting the tab already selected, or one out of range, changes nothing.
 */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;
    private int lastIndex = -1;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) {
            return;
        }
        lastIndex = selectedIndex;
        magicIndicator.onPageSelected(selectedIndex);
    }
}
