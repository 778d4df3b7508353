/*
 * Unit test of SectionAdapter.ItemData, which joins sections keyed by type into one flat list.
 * Sections keep the order in which their type first appeared, and a new put under a type replaces
 * that section in place.
 */
package com.norvivex.xs.common.adapter;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;

public class SectionAdapterTest {

    @Test
    public void sectionsKeepRegistrationOrderAndReplace() {
        SectionAdapter.ItemData d = new SectionAdapter.ItemData();
        d.putList(5, Arrays.asList("a", "b"));
        d.put(2, Arrays.asList("c", "d"));
        d.putList(7, null);
        // put stores its argument as one item even when it is a list: a and b plus the list c, d
        // give a size of 3, and index 2 is that list.
        assertEquals(3, d.size());
        assertEquals(Arrays.asList("c", "d"), d.get(2));
        d.put(5, "x");
        d.putList(7, Arrays.asList("e", "f"));
        d.remove(2);
        d.put(2, "y");
        // After remove and put, type 2 is back between 5 and 7, so removing does not lose its
        // place; reads past the end give null with type -1.
        assertEquals(Arrays.asList("x", "y", "e", "f", null), Arrays.asList(d.get(0), d.get(1), d.get(2), d.get(3), d.get(4)));
        assertEquals(Arrays.asList(5, 2, 7, 7, -1), Arrays.asList(d.getType(0), d.getType(1), d.getType(2), d.getType(3), d.getType(4)));
    }
}
