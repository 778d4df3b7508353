package com.norvivex.xs.page.main.shucheng;

import com.google.gson.reflect.TypeToken;
import com.norvivex.xs.bean.Books;

import java.util.List;

/**
 * Carries the generic List<Books.Book> type to Gson when it reads the cached guess data.
 */
class ChannelListTypeToken extends TypeToken<List<Books.Book>> {

    final ShuchengView view;

    ChannelListTypeToken(ShuchengView view) {
        this.view = view;
    }
}
