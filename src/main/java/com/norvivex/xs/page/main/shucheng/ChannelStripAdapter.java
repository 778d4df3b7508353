package com.norvivex.xs.page.main.shucheng;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.xs.R;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal channel strip. One channel is selected and highlighted; a tap selects another and
 * tells the listener.
 */
public class ChannelStripAdapter extends RecyclerView.Adapter<ChannelStripAdapter.ChannelHolder> {

    public interface OnChannelSelectedListener {
        void onChannelSelected(int index);
    }

    private final Context context;

    private final List<Channel> channels = new ArrayList<>();

    private int selectedIndex;

    private OnChannelSelectedListener listener;

    public ChannelStripAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The selected channel stays selected if it is still in the list; otherwise the first is.
     */
    public void setChannels(List<Channel> list) {
        Integer selectedId = channels.isEmpty() ? null : channels.get(selectedIndex).getId();
        channels.clear();
        channels.addAll(list);
        selectedIndex = Math.max(indexOf(selectedId), 0);
        notifyDataSetChanged();
    }

    /**
     * The selected channel's id, 1000 while there are no channels.
     */
    public int getSelectedId() {
        return channels.isEmpty() ? 1000 : channels.get(selectedIndex).getId();
    }

    /**
     * Selects the channel with this id. The dialog that reports it may have changed the user's
     * channels, so they are read again first; the listener hears of a changed selection.
     */
    public void selectChannel(Integer id) {
        int before = getSelectedId();
        setChannels(SettingsStore.getMyChannels());
        int index = indexOf(id);
        if (index >= 0) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
        if (getSelectedId() != before && listener != null) {
            listener.onChannelSelected(selectedIndex);
        }
    }

    private int indexOf(Integer id) {
        for (int i = 0; i < channels.size(); i++) {
            if (id != null && id.equals(channels.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_sc_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        TextView nameView = (TextView) holder.itemView;
        nameView.setText(channels.get(position).getName());
        nameView.setTextColor(ContextCompat.getColor(context,
            position == selectedIndex ? R.color.colorPrimary : R.color.common_h2));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ChannelHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedIndex = getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(selectedIndex);
            }
        }
    }
}
