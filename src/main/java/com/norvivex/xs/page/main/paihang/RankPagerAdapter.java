/*
 * Fixed two-page ViewPager adapter that builds both pages once in the constructor from the same
 * layout. The refresh layout and RecyclerView of each page are exposed as public fields so the
 * owner can attach adapters and listeners before the pager shows the pages. instantiateItem adds
 * the prebuilt view and returns that view as its page key, isViewFromObject matches by identity,
 * and destroyItem only detaches the view. A page that is recreated therefore reuses the same view
 * instance along with its state.
 */
package com.norvivex.xs.page.main.paihang;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qw.xs.R;
import com.norvivex.xs.commonViews.RefreshLoadLayout;

public class RankPagerAdapter extends PagerAdapter {

    public RefreshLoadLayout firstRefreshLayout;
    public RecyclerView firstRecycler;

    public RefreshLoadLayout secondRefreshLayout;
    public RecyclerView secondRecycler;

    private final View firstPage;
    private final View secondPage;

    public RankPagerAdapter(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent means layout params from the root element are not applied
        // until the pager adds the view.
        firstPage = inflater.inflate(R.layout.paihang_item_viewpager, null);
        secondPage = inflater.inflate(R.layout.paihang_item_viewpager, null);

        firstRefreshLayout = firstPage.findViewById(R.id.rll_ph);
        firstRecycler = firstPage.findViewById(R.id.rv_book);

        secondRefreshLayout = secondPage.findViewById(R.id.rll_ph);
        secondRecycler = secondPage.findViewById(R.id.rv_book);
    }

    @Override
    public int getCount() {
        // This count must stay at 2, because only two page views exist.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 0 returns the second page.
        if (position == 0) {
            container.addView(firstPage);
            return firstPage;
        } else {
            container.addView(secondPage);
            return secondPage;
        }
    }

}
