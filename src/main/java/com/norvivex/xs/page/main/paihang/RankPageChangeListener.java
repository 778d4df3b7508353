package com.norvivex.xs.page.main.paihang;

import android.support.v4.view.ViewPager;

/**
 * Highlights the title of the page swiped to.
 */
class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final PaihangView view;

    RankPageChangeListener(PaihangView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        view.selectTitle(position);
    }
}
