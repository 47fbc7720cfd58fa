// Stands in for the Doorbell feedback dialog (io.doorbell.android.Doorbell, shrunk name
// b.a.a.a_2), an AlertDialog.Builder: show() shows the title, an e-mail field and a message field
// with their hints, the powered-by line and the two buttons. Nothing is sent: OK keeps the
// feedback in sent (the e-mail, the message and the added properties), Cancel only closes the
// dialog. a(key, value) is addProperty, f the title, b and c the hints, d and e the button texts,
// a(int) the powered-by visibility.
package b.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 extends AlertDialog.Builder {
    public static final List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private int emailHint;
    private int messageHint;
    private int positiveText;
    private int negativeText;
    private int poweredByVisibility;

    /**
     * appId and apiKey go unused, since nothing is sent.
     */
    public a_2(Activity activity, long appId, String apiKey) {
        super(activity);
    }

    public void a(String key, Object value) {
        properties.put(key, value);
    }

    public void f(int titleResId) {
        setTitle(titleResId);
    }

    public void b(int hintResId) {
        emailHint = hintResId;
    }

    public void c(int hintResId) {
        messageHint = hintResId;
    }

    public void d(int textResId) {
        positiveText = textResId;
    }

    public void e(int textResId) {
        negativeText = textResId;
    }

    public void a(int visibility) {
        poweredByVisibility = visibility;
    }

    @Override
    public AlertDialog show() {
        LinearLayout fields = new LinearLayout(getContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(getContext());
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint(emailHint);
        EditText message = new EditText(getContext());
        message.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        message.setHint(messageHint);
        TextView poweredBy = new TextView(getContext());
        poweredBy.setText("Powered by Doorbell");
        poweredBy.setVisibility(poweredByVisibility);
        fields.addView(email);
        fields.addView(message);
        fields.addView(poweredBy);
        setView(fields);
        setPositiveButton(positiveText, (dialog, which) -> {
            Map<String, Object> feedback = new LinkedHashMap<>(properties);
            feedback.put("email", email.getText().toString());
            feedback.put("message", message.getText().toString());
            sent.add(feedback);
        });
        setNegativeButton(negativeText, null);
        return super.show();
    }
}
