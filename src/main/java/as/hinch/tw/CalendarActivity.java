/*
 * Shows a week of match listings as swipeable tabs, from two days before to four days after the
 * moment the screen opens. onCreate builds CalendarPagerAdapter from the current time and opens on
 * index 2, which is today. For each page the adapter builds a MatchesFragment whose "url" argument
 * points at a by-team or by-country match endpoint for that page's date and the device's UTC
 * offset. The page title stacks a short weekday over the day of month.
 */
package as.hinch.tw;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager = null;
    private TabLayout tabLayout = null;
    private Toolbar toolbar;
    
    public class CalendarPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Seven dates fixed at construction, with index 2 holding the given time, so a page's
         * position is its day offset plus 2.
         */
        Date[] dates = null;
        Context context=null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        public CalendarPagerAdapter(FragmentManager fm, long timeMillis, Context context) {
            super(fm);
            this.context=context;
            dates = new Date[7];
            // Each date is whole 24-hour steps from timeMillis, so the time of day is kept. The
            // largest step, four days, is 345,600,000 ms and fits in int arithmetic.
            dates[0] = new Date(timeMillis - 1000 * 60 * 60 * 24 * 2);
            dates[1] = new Date(timeMillis - 1000 * 60 * 60 * 24);
            dates[2] = new Date(timeMillis);
            dates[3] = new Date(timeMillis + 1000 * 60 * 60 * 24);
            dates[4] = new Date(timeMillis + 1000 * 60 * 60 * 24 * 2);
            dates[5] = new Date(timeMillis + 1000 * 60 * 60 * 24 * 3);
            dates[6] = new Date(timeMillis + 1000 * 60 * 60 * 24 * 4);
        }
        
        // Fragment for the page at the given position
        @Override
        public Fragment a(int position) {
            Fragment f = null;
            Bundle b = new Bundle();
            // Format "Z" gives the offset of the formatter's default zone at the current instant,
            // for example "+0100" or "-0500". The GMT calendar only supplies that instant.
            SimpleDateFormat sdf = new SimpleDateFormat("Z");
            String date = sdf.format(Calendar.getInstance(
                    TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime());
            FeedItem team = App.getTeam() != null ? App.getTeam() : new FeedItem();
            
            // With no team link, the team id selects the matches. Otherwise the link selects the
            // country and the id goes in the team query parameter. A "+" in the offset becomes
            // "_", so "+0100" is sent as "_0100" while "-0500" stays as it is.
            String url = (team.link == null) ?
                    "/api/v0/matches_by_team/" + team.getId() + "/" + dateFormat.format(dates[position]) + "/"
                            + date.replace("+", "_") :
                    "/api/v0/matches_by_country/" + team.link + "/"
                            + dateFormat.format(dates[position]) + "/"
                            + date.replace("+", "_") + "?team=" + team.getId();
            b.putString("url", "http://app.example" + url);
            
            f = new MatchesFragment();
            f.g(b);
            return f;
        }
        
        // Number of pages
        @Override
        public int b() {
            // Always seven, one page per date.
            return dates.length;
        }
        
        // Page title: short day name and day of month
        @Override
        public CharSequence b(int position) {
            // Weekday name in the configuration locale, cut to at most three characters, then a
            // line break and the bold day of month, so a page shows "Wed" above a bold "14".
            String day = new SimpleDateFormat("EEE", getResources().getConfiguration().locale).format(dates[position]);
            return (Html.fromHtml(day.substring(0, Math.min(3, day.length())) + "<br><b>" + dates[position].getDate() + "</b>"));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().c(true);
        g().a(true);
        g().b(true);
        setTitle(R.string.calendar);
        
        tabLayout = (TabLayout) findViewById(R.id.tabbar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps two pages on each side of the current one, so from today's page both earlier days
        // stay loaded.
        viewPager.setOffscreenPageLimit(2);
        CalendarPagerAdapter mAdapter = new CalendarPagerAdapter(f(), System.currentTimeMillis(), this);
        viewPager.setAdapter(mAdapter);
        // Index 2 holds today's date, so the screen opens on today.
        viewPager.setCurrentItem(2);
        // Tabs are linked only when the layout has a tab bar.
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);
        App.trackEvent(this, "UX", "ViewCalendar", null, null, 0L, null);
    }
}
