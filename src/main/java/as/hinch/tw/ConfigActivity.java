/*
 * Lets the user set three notification levels, for team, national and international, with seek
 * bars. Each bar starts from its stored integer setting, defaulting to 1. Every progress change
 * writes the new value back to the profile as a string and records a ConfigApp tracking event
 * labelled key=value.
 */
package as.hinch.tw;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;

public class ConfigActivity extends android.support.v7.app.AppCompatActivity {
    
    Toolbar toolbar;
    SeekBar teamSeekBar;
    SeekBar nationalSeekBar;
    SeekBar internationalSeekBar;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().c(true);
        g().a(true);
        g().b(true);
        toolbar.setTitle(R.string.navigation_item_settings);
        teamSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        // setProgress runs before the listener is attached, so loading the stored value neither
        // writes it back nor sends an event.
        teamSeekBar.setProgress(App.getIntSetting("notifTeam", 1));
        
        teamSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves on every change, including during a drag. A drag can store several values
                // in a row, and the last one stays.
                App.setProfileValue("notifTeam", Integer.toString(progress));
                App.trackEvent(getApplicationContext(), null,
                      "ConfigApp", "notifTeam=" + Integer.toString(progress), null, 0L, null);
            }
            
            // Only progress changes matter here; touch start and stop do nothing.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
        
        nationalSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        // Same pattern as the team bar, under the notifNational key.
        nationalSeekBar.setProgress(App.getIntSetting("notifNational", 1));
        nationalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                App.setProfileValue("notifNational", Integer.toString(progress));
                App.trackEvent(getApplicationContext(), null,
                      "ConfigApp", "notifNational=" + Integer.toString(progress), null, 0L, null);
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
        
        internationalSeekBar = (SeekBar) findViewById(R.id.seekBar3);
        // Same pattern again, under the notifInternational key.
        internationalSeekBar.setProgress(App.getIntSetting("notifInternational", 1));
        internationalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                App.setProfileValue("notifInternational", Integer.toString(progress));
                App.trackEvent(getApplicationContext(), null,
                      "ConfigApp", "notifInternational=" + Integer.toString(progress), null, 0L, null);
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
        
    }
}
