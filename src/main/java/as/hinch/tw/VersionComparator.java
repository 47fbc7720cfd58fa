package as.hinch.tw;

import java.util.Comparator;

/**
 * Adapter from Comparator to DebugLog's descending numeric order; elements must be Entity.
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
        return TwitterUtils.access$2900((Entity) lhs, (Entity) rhs);
    }
}
