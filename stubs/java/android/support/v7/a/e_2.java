// Stands in for appcompat-v7's AlertDialog (shrunk name android.support.v7.a.e_2) and its Builder
// (e_2.a_2), on the framework AlertDialog: the dialog that the builder's b() (create) returns
// shows the title, message, view and positive button the builder was given.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class e_2 extends AlertDialog {
    private e_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final Context context;
        private int title;
        private CharSequence message;
        private boolean cancelable = true;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private View view;

        public a_2(Context context) {
            this.context = context;
        }

        /** (setTitle) */
        public a_2 a(int title) {
            this.title = title;
            return this;
        }

        /** (setMessage) */
        public a_2 b(CharSequence message) {
            this.message = message;
            return this;
        }

        /** (setCancelable) */
        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** (setPositiveButton) */
        public a_2 a(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** (setView) */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        /** (create) */
        public e_2 b() {
            e_2 dialog = new e_2(context);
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
