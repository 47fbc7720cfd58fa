// Stands in for the design library's NavigationView (android.support.design.widget.NavigationView):
// the header layout (app:headerLayout) above one row per item of the menu (app:menu). A row has the
// item's id and title; tapping it hands the item to the listener's a(MenuItem)
// (onNavigationItemSelected). Rows take the items' titles, visibility and checked state again each
// time the view is shown or drawn. c(int) is getHeaderView.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import as.hinch.tw.R;

public class NavigationView extends LinearLayout implements View.OnClickListener {
    private final LinearLayout headers;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(VERTICAL);
        addView(headers);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int headerLayout = values.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        if (headerLayout != 0) {
            LayoutInflater.from(context).inflate(headerLayout, headers);
        }
        int menuResource = values.getResourceId(R.styleable.NavigationView_menu, 0);
        if (menuResource != 0) {
            new MenuInflater(context).inflate(menuResource, menu);
        }
        values.recycle();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // Rows are made once here from the menu as inflated. Unlike the design library, whose list
        // follows menu changes, items added later through getMenu() get no row.
        for (int i = 0; i < menu.size(); i++) {
            TextView row = new TextView(context);
            row.setId(menu.getItem(i).getItemId());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(this);
            addView(row);
        }
        showItems();
        getViewTreeObserver().addOnPreDrawListener(() -> {
            showItems();
            return true;
        });
    }

    private void showItems() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            View row = getChildAt(i + 1);
            ((TextView) row).setText(item.getTitle());
            row.setVisibility(item.isVisible() ? VISIBLE : GONE);
            row.setActivated(item.isChecked());
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (menu != null && visibility == VISIBLE) {
            showItems();
        }
    }

    @Override
    public void onClick(View row) {
        if (listener != null) {
            // The listener's result is ignored here. In the design library, true marks a checkable
            // item as checked.
            listener.a(menu.findItem(row.getId()));
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    /** (getHeaderView) */
    public View c(int index) {
        return headers.getChildAt(index);
    }

    public interface OnNavigationItemSelectedListener {
        /** (onNavigationItemSelected) */
        boolean a(MenuItem item);
    }
}
