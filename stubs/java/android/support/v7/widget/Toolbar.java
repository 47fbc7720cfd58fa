// Stands in for appcompat-v7's Toolbar (android.support.v7.widget.Toolbar): the framework Toolbar,
// which the AppCompat activity stand-in (android.support.v7.app.AppCompatActivity) makes its action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
