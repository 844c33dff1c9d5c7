package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Position bookkeeping for b: where the rows still showing their undo view stand once the
 * dismissed rows have left the list.
 */
class Util {

    /**
     * The positions not dismissed, each moved down by the number of dismissed positions below it.
     * For example, undo positions {1, 4, 6} with 1 and 2 dismissed give {2, 4}.
     */
    static Collection<Integer> processDeletions(final Collection<Integer> positions, final List<Integer> dismissedPositions) {
        final Collection<Integer> result = new ArrayList<Integer>();
        for (final int position : positions) {
            if (!dismissedPositions.contains(position)) {
                int shift = 0;
                for (final int dismissed : dismissedPositions) {
                    if (dismissed < position) {
                        shift++;
                    }
                }
                result.add(position - shift);
            }
        }
        return result;
    }
}
