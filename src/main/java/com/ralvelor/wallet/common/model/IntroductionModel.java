/*
 * The pages of the wallet introduction, in the order they are shown: each page's layout and title.
 */
package com.ralvelor.wallet.common.model;

import jp.co.draratro.wena.R;

public enum IntroductionModel {

    PAY(R.layout.intro_page_pay, R.string.intro_title_pay),
    CARDS(R.layout.intro_page_cards, R.string.intro_title_cards),
    WEARABLE(R.layout.intro_page_wearable, R.string.intro_title_wearable),
    TRANSIT(R.layout.intro_page_transit, R.string.intro_title_transit);

    private final int layoutResId;
    private final int titleResId;

    IntroductionModel(int layoutResId, int titleResId) {
        this.layoutResId = layoutResId;
        this.titleResId = titleResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
