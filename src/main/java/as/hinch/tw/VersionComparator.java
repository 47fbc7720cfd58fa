package as.hinch.tw;

import java.util.Comparator;

/**
 * Adapter from Comparator to TwitterUtils' descending numeric order; elements must be Entity.
 */
final class VersionComparator implements Comparator {
    private static final VersionComparator INSTANCE = new VersionComparator();

    private VersionComparator() {
        // Private constructor
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return TwitterUtils.compareMinutes((Entity) lhs, (Entity) rhs);
    }
}
