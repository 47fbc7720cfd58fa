// Stands in for appcompat-v7's AlertDialog and its Builder, on the framework AlertDialog: the dialog
// that the builder's create() returns shows the title, message, view and positive button the
// builder was given.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds on the framework AlertDialog, and create() never calls setCanceledOnTouchOutside(true)
 * for a cancelable dialog, as appcompat's builder does.
 */
public class AlertDialog extends android.app.AlertDialog {
    private AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int title;
        private CharSequence message;
        private boolean cancelable = true;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (title != 0) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            if (positiveText != 0) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(positiveText), positiveListener);
            }
            dialog.setView(view);
            return dialog;
        }
    }
}
