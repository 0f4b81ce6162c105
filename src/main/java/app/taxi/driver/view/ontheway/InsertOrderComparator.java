/*
 * Ascending comparator on a range's start; the shared INSTANCE holds no state.
 */
package app.taxi.driver.view.ontheway;

import app.taxi.common.util.Pair;

import java.util.Comparator;

/** Orders inserted ranges (start, count) from the first: each start counts the ranges before it. */
public class InsertOrderComparator implements Comparator<Pair<Integer, Integer>> {
    public static final InsertOrderComparator INSTANCE = new InsertOrderComparator();

    @Override
    public int compare(Pair<Integer, Integer> a, Pair<Integer, Integer> b) {
        // Example: (5,2) and (1,3) sort to (1,3), (5,2).
        return Integer.compare(a.first, b.first);
    }
}
