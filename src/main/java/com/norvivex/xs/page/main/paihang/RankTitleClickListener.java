/*
 * Each title gets its own instance holding its page index. The resulting page change reaches
 * RankPageChangeListener, which moves the highlight.
 */
package com.norvivex.xs.page.main.paihang;

import android.view.View;

/**
 * Switches to the page of the tapped title.
 */
class RankTitleClickListener implements View.OnClickListener {

    final PaihangView view;

    final int position;

    RankTitleClickListener(PaihangView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        view.viewPager.setCurrentItem(position);
    }
}
