// Stand-in for SlideLayout (com.d.lib.slidelayout), which no registry serves: keeps which rows of a list are open,
// so that opening or touching one closes the others.
package com.d.lib.slidelayout;

import java.util.ArrayList;
import java.util.List;

public class SlideManager {
    private final List<SlideLayout> open = new ArrayList<>();

    public void onChange(SlideLayout layout, boolean isClose) {
        if (isClose) {
            open.remove(layout);
        } else if (!open.contains(layout)) {
            open.add(layout);
        }
    }

    /** Closes every open row but layout; says whether any was closed. */
    public boolean closeAll(SlideLayout layout) {
        boolean closed = false;
        for (SlideLayout other : new ArrayList<>(open)) {
            if (other != layout) {
                other.close();
                closed = true;
            }
        }
        return closed;
    }
}
