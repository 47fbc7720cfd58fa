// Stands in for the design library's TabLayout (android.support.design.widget.TabLayout): a row of
// tabs, one per page of the ViewPager it is set up with, titled with the adapter's page titles;
// tapping a tab shows its page, and the tab of the page shown is the selected one.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Tabs are built once; unlike the design library, later adapter changes do not rebuild
        // them.
        for (int i = 0; i < adapter.b(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.b(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View tab) {
        viewPager.setCurrentItem(indexOfChild(tab));
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
