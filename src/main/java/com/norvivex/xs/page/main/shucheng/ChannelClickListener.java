/*
 * On channel selection, jumps the book list to its top and reloads the recommendations; the
 * selected channel id comes from the strip, and the index is not used.
 */
package com.norvivex.xs.page.main.shucheng;

class ChannelClickListener implements ChannelStripAdapter.OnChannelSelectedListener {

    final ShuchengView view;

    ChannelClickListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onChannelSelected(int index) {
        view.recyclerView.scrollToPosition(0);

        view.loadChannelBooks();
    }
}
