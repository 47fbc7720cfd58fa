/*
 * Click listener tied to one Dialog that hands the dialog and the clicked view to
 * FeedActivity.dismissDialog. The private constructor leaves create as the only way to build one.
 */
package as.hinch.tw;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return (View.OnClickListener) new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        FeedActivity.dismissDialog(dialog, view);
    }
}
