/*
 * Gson type token for List<Books.Book>, used to deserialize the cached guess-books JSON with typed
 * elements.
 */
package com.norvivex.xs.page.main.shucheng;

import com.google.gson.reflect.TypeToken;
import com.norvivex.xs.bean.Books;

import java.util.List;

class BookListTypeToken extends TypeToken<List<Books.Book>> {

    final ShuchengView view;

    BookListTypeToken(ShuchengView view) {
        this.view = view;
    }
}
