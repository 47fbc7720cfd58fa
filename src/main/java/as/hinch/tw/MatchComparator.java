/*
 * Stateless singleton Comparator that casts both arguments to Match and leaves the ordering to
 * MainActivity.compareMatchTimes; a non-Match argument throws ClassCastException.
 */
package as.hinch.tw;

import java.util.Comparator;

final class MatchComparator implements Comparator {
    private static final MatchComparator INSTANCE = new MatchComparator();

    private MatchComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return MainActivity.compareMatchTimes((Match) lhs, (Match) rhs);
    }
}
