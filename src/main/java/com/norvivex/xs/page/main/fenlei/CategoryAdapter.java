/*
 * Flattens category groups into one list where each group's title string is followed by its
 * categories, and shows them in a three-column grid that the adapter installs on the given
 * RecyclerView itself. The view type comes from each entry's class, and tapping a category row
 * opens CategoryActivity with that category's id and name.
 */
package com.norvivex.xs.page.main.fenlei;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.xs.R;
import com.norvivex.xs.bean.NovelCate;
import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.page.tag.CategoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each group's title across the row, then its categories three to a row.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_TITLE = 1;
    private static final int TYPE_CATE = 2;

    private final Context context;

    // Group titles (String) and categories (NovelCate) in display order.
    private final List<Object> items = new ArrayList<>();

    public CategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        // The adapter sets the layout manager, so a manager set by the caller is replaced; span
        // sizes come from CategorySpanSizeLookup, which is given this adapter.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
    }

    public void setData(NovelCategorys categorys) {
        // Rebuilds from scratch: groups A with c1, c2 and B with c3 give [A, c1, c2, B, c3], with
        // titles at positions 0 and 3.
        items.clear();
        for (NovelCategorys.Group group : categorys.rows) {
            items.add(group.title);
            items.addAll(group.cates);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only String entries count as titles; any other entry, including null, is bound as a
        // NovelCate.
        return items.get(position) instanceof String ? TYPE_TITLE : TYPE_CATE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_category_title, parent, false));
        }
        return new CateHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The holder class follows the view type, so the casts below match the entry at this
        // position.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).titleText.setText((String) item);
        } else {
            ((CateHolder) holder).bind((NovelCate) item);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        TitleHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_category_title);
        }
    }

    class CateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameText;
        private final TextView countText;
        /**
         * Kept from the last bind so a recycled row opens the category it currently shows.
         */
        private NovelCate cate;

        CateHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_category_name);
            countText = view.findViewById(R.id.tv_category_count);
            view.setOnClickListener(this);
        }

        void bind(NovelCate cate) {
            this.cate = cate;
            nameText.setText(cate.cate_name);
            // book_count is joined with 本 as plain text.
            countText.setText(cate.book_count + "本");
        }

        @Override
        public void onClick(View v) {
            // The context passed to the adapter must be an Activity, or this cast throws
            // ClassCastException.
            CategoryActivity.start((Activity) context, cate.cate_id, cate.cate_name);
        }
    }
}
