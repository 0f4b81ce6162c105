/*
 * Descending comparator on a range's start; the shared INSTANCE holds no state.
 */
package app.taxi.driver.view.ontheway;

import app.taxi.common.util.Pair;

import java.util.Comparator;

/** Orders removed ranges (start, count) from the last, so no removal moves a range still to go. */
public class RemoveOrderComparator implements Comparator<Pair<Integer, Integer>> {
    public static final RemoveOrderComparator INSTANCE = new RemoveOrderComparator();

    @Override
    public int compare(Pair<Integer, Integer> a, Pair<Integer, Integer> b) {
        // Arguments are swapped for descending order: (1,3) and (5,2) sort to (5,2), (1,3).
        return Integer.compare(b.first, a.first);
    }
}
