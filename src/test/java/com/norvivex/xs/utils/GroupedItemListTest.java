/*
 * Pins GroupedItemList's flat indexing: groups keep the order in which their keys first appear,
 * not key order, items run group by group, and edits inside a group shift every later flat
 * position.
 */
package com.norvivex.xs.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.Test;

public class GroupedItemListTest {

    @Test
    public void flatPositionsFollowGroupOrderAndEdits() {
        GroupedItemList g = new GroupedItemList();
        g.addItem(5, "a");
        g.setItems(2, asList("b", "c"));
        g.setItems(9, null);
        g.addItem(7, "d");
        // Flat order is a(5), b and c(2), d(7); the null group 9 adds nothing, so the total is 4.
        assertEquals(4, g.getTotalCount());
        assertEquals(2, g.getItemType(1));
        assertEquals(1, g.getIndexInGroup(2));
        assertEquals(7, g.getItemType(3));
        assertEquals("d", g.getItem(3));
        g.addItems(2, asList("e"));
        g.insertItem(2, "z");
        assertEquals(asList("z", "b", "c", "e"), g.getGroup(2));
        // Group 2 is now z, b, c, e, so the flat list is a, z, b, c, e, d and d sits at 5.
        assertEquals(5, g.indexOf("d"));
        g.setItems(2, asList("x"));
        g.setItems(5, asList("q", "r"));
        // Group 5 keeps its first place: q, r, x, d, so x is at 2, b is gone and index 4 is past
        // the end.
        assertEquals("q", g.getItem(0));
        assertEquals(2, g.indexOf("x"));
        assertEquals(-1, g.indexOf("b"));
        try {
            g.getItem(4);
            throw new AssertionError();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
