package as.hinch.tw;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trend pager; MainActivity's wrapper adapter does the looping.
 */
public class HLoopRecyclerViewPager extends com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager {
    public HLoopRecyclerViewPager(Context context) {
        super(context);
    }

    /**
     * Both constructors only forward. This one is the form used when the view is inflated from a
     * layout.
     */
    public HLoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
