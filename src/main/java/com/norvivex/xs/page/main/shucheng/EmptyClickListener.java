/*
 * Click listener attached to the login button; its onClick performs no action.
 */
package com.norvivex.xs.page.main.shucheng;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final ShuchengView view;

    EmptyClickListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
