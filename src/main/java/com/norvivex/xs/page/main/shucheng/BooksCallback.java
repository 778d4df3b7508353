package com.norvivex.xs.page.main.shucheng;

import com.google.gson.Gson;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.subscriber.AdSubscriber;
import com.norvivex.xs.utils.ToastUtil;

import java.util.List;

/**
 * Handles one page of guess-you-like books requested by ShuchengView.loadPage. A code-200 response
 * with rows on page 1 replaces the list and caches it; on a later page the rows are appended and
 * view.page advances. An empty response shows a reached-the-bottom toast. Any other code changes
 * nothing.
 */
class BooksCallback extends AdSubscriber<Books> {

    final int page;

    final ShuchengView view;

    BooksCallback(ShuchengView view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public void onSuccess(Books books) {
        if (books.code == 200) {
            final List<Books.Book> rows = books.rows;
            if (rows != null && rows.size() > 0) {
                // Page 1 resets the list and caches its JSON for loadCachedGuessBooks.
                if (page == 1) {
                    view.page = 1;
                    SettingsStore.setGuessData(new Gson().toJson(books.rows));

                    view.adapter.setGuessBooks(books.rows);
                } else {
                    view.adapter.appendGuessBooks(books.rows);

                    if (books.rows != null && books.rows.size() > 0) {
                        // view.page only moves after a successful append. For example, if page 3
                        // fails, view.page stays 2 and the next load-more asks for 3 again.
                        view.page = page;
                    }
                }

                view.onPageChanged(page);
            } else {
                ToastUtil.show("已经到底啦!");
            }
        }
    }
}
