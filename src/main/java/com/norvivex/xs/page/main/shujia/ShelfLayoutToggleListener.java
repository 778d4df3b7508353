/*
 * Switches the shelf between grid and list. It flips the stored mode, swaps the decoration and the
 * layout manager to match, then dismisses the popup menu.
 */
package com.norvivex.xs.page.main.shujia;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.norvivex.xs.ad.SettingsStore;

class ShelfLayoutToggleListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfLayoutToggleListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        if (!SettingsStore.getShelfMode().equals("grid")){
            SettingsStore.setShelfMode("grid");
            shelfView.recyclerView.addItemDecoration(shelfView.itemDecoration);
            shelfView.recyclerView.setLayoutManager(new GridLayoutManager(shelfView.getContext(), 3));
            // Setting the adapter again makes RecyclerView drop its old holders and rerun
            // onAttachedToRecyclerView, so rows are recreated in the new mode and the grid gets
            // its span lookup.
            shelfView.recyclerView.setAdapter(shelfView.adapter);
        }else {
            SettingsStore.setShelfMode("list");
            shelfView.recyclerView.removeItemDecoration(shelfView.itemDecoration);
            shelfView.recyclerView.setLayoutManager(new LinearLayoutManager(shelfView.getContext()));
            shelfView.recyclerView.setAdapter(shelfView.adapter);
        }
        shelfView.popupWindow.dismiss();
    }
}
