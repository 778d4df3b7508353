/*
 * Robolectric tests of the channel selection dialog. Opened from the main screen, the dialog
 * switches into edit mode, moves channels in and out of the user's list by tapping, reorders them
 * through ChannelTouchCallback.onMove, and saves the result to SettingsStore. Outside edit mode, a
 * tap picks a channel for the main strip. The helpers share the rv field, which each test sets
 * once its dialog is showing, and at() lays rv out first so that holders exist for the positions
 * asked for.
 */
package com.norvivex.xs.channel;

import static com.norvivex.xs.TestXsApp.waitFor;
import static com.norvivex.xs.ViewKit.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Channel;
import com.norvivex.xs.page.main.MainActivity;
import com.norvivex.xs.page.main.shucheng.ChannelStripAdapter;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSelectDialogTest {
    private RecyclerView rv;

    /**
     * The 1920-pixel layout binds the rows, because findViewHolderForAdapterPosition returns null
     * for a position with no bound holder.
     */
    private RecyclerView.ViewHolder at(int position) {
        return lay(rv, 1920).findViewHolderForAdapterPosition(position);
    }

    private void toggleMode() {
        // Position 0 is the header row that holds the mode button.
        at(0).itemView.findViewById(R.id.mChannelSelectOpTv).performClick();
    }

    private static List<Integer> myIds() {
        List<Integer> ids = new ArrayList<>();
        for (Channel c : SettingsStore.getMyChannels()) ids.add(c.getId());
        return ids;
    }

    @Test
    public void dialogMovesDragsSavesAndPicks() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = a.findViewById(R.id.mChannelRv);
        // The main strip starts with six channels.
        waitFor(() -> size(strip) == 6);
        a.findViewById(R.id.iv_edit_channel).performClick();
        ChannelSelectDialog d = (ChannelSelectDialog) ShadowDialog.getLatestDialog();
        rv = d.findViewById(R.id.mChannelsRv);
        toggleMode();
        assertEquals("完成", ((TextView) at(0).itemView.findViewById(R.id.mChannelSelectOpTv)).getText().toString());
        // In edit mode these taps move channels between the user's group and the others. Together
        // with the drag below, they leave the saved order as 1000, 1003, 1001, 1004, 1005, 1006.
        tap(at(1).itemView);
        tap(at(3).itemView);
        tap(at(8).itemView);
        // Calling onMove directly with the holders at 2 and 3 acts as a one-step drag, and true
        // means the move was accepted.
        assertTrue(new ChannelTouchCallback((ChannelAdapter) rv.getAdapter()).onMove(rv, at(2), at(3)));
        assertEquals(asList(1000, 1003, 1001, 1004, 1005, 1006), myIds());
        toggleMode();
        // Back in normal mode, a tap on position 3 closes the dialog and makes 1001 the strip's
        // selection, and the strip keeps all six channels.
        tap(at(3).itemView);
        assertFalse(d.isShowing());
        assertEquals(1001, ((ChannelStripAdapter) strip.getAdapter()).getSelectedId());
        assertEquals(6, size(strip));
    }

    /**
     * Builds channels that carry only an id.
     */
    private static List<Channel> channels(int... ids) {
        List<Channel> list = new ArrayList<>();
        for (int id : ids) {
            Channel c = new Channel();
            c.setId(id);
            list.add(c);
        }
        return list;
    }

    @Test
    public void groupsSpansRefusedDragsAndSelectionFallback() {
        SettingsStore.setAllChannels(channels(1000, 1001, 1002, 1003, 1004));
        SettingsStore.setMyChannels(channels(1000, 1002, 1004));
        // The dialog opens with 1002 as the selected channel.
        ChannelSelectDialog d = new ChannelSelectDialog(Robolectric.buildActivity(Activity.class).setup().get(), 1002);
        d.show();
        rv = d.findViewById(R.id.mChannelsRv);
        ChannelAdapter ad = (ChannelAdapter) rv.getAdapter();
        // Five channels give seven rows. The span sizes match a full-width row at 0, the three
        // user channels at 1 to 3, another full-width row at 4, and the two remaining channels at
        // 5 and 6.
        assertEquals(7, ad.getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        assertEquals(asList(4, 1, 4, 1), asList(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(4), spans.getSpanSize(5)));
        ChannelTouchCallback cb = new ChannelTouchCallback(ad);
        // A move onto the first user channel at 1 is refused, and so is a move into the other
        // group at 5.
        assertFalse(cb.onMove(rv, at(2), at(1)));
        assertFalse(cb.onMove(rv, at(2), at(5)));
        toggleMode();
        // Removing 1002, the selected channel, moves the selection to 1000 and leaves 1000 and
        // 1004 saved.
        tap(at(2).itemView);
        assertEquals(1000, d.getChannelId());
        assertEquals(asList(1000, 1004), myIds());
    }
}
