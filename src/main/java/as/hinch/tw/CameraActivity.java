/*
 * Takes a photo with the device camera, shows it, and on the post button uploads it as a multipart
 * form, then offers sharing. onCreate starts the capture, writing to photoPath. onActivityResult
 * loads that file into the preview and arms the post button. submitPhoto fetches a client session,
 * passes it to uploadImage as the token and gets the reply on the main thread, where
 * showShareOptions reveals the share and cancel controls. photoPath is static so that the static
 * uploadImage can read the file the camera wrote.
 */
package as.hinch.tw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraActivity extends Activity {

    private ImageView imageView;
    private TextView commentView;
    private Button postButton, shareButton;
    private TextView cancelText;
    static String photoPath;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        commentView = (TextView) findViewById(R.id.comment);
        imageView = (ImageView) findViewById(R.id.imageView1);
        postButton = (Button) findViewById(R.id.button1);
        shareButton = (Button) findViewById(android.R.id.button1);
        cancelText = (TextView) findViewById(android.R.id.button2);
        // The share area stays hidden until an upload succeeds.
        findViewById(R.id.postFotoContainer).setVisibility(View.GONE);
        // The camera writes the photo to photoPath and answers request 1.
        photoPath = new File(getExternalFilesDir(null), "photo.jpg").getPath();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath))), 1);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any other result, such as a cancelled capture, leaves the preview empty and gives the
        // post button no handler.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            App.getImageLoader(this);
            Picasso.with(this).load(new File(photoPath)).into(imageView);
            // The comment field is cleared and made editable only once a photo exists.
            commentView.setText("");
            commentView.setEnabled(true);
            commentView.setCursorVisible(true);
            commentView.setFocusableInTouchMode(true);
            commentView.setInputType(InputType.TYPE_CLASS_TEXT);
            commentView.requestFocus();
            // Each tap on the post button starts a new upload.
            RxView.clicks(postButton).subscribe(this::onPhotoReady);
        }
    }
    
    void onPhotoReady(Void aVoid) {
        submitPhoto();
    }
    
    /**
     * Builds a multipart form with the access token and the photo and posts it.
     *
     * @param token access token
     * @return the upload request
     */
    static Observable<String> uploadImage(String token) {
        // kickId and content are sent as empty text fields next to the token.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("access_token", token)
                .addFormDataPart("kickId", "")
                .addFormDataPart("content", "");
        Log.v("CameraActivity", "token received");
        File file = new File(photoPath);
        // If adding the file part throws, the error is printed and the form is built without the
        // image.
        try {
            builder.addPart(Headers.of("Content-Disposition",
                            "form-data; name=\"image\"; filename=\"image" + ".jpg\""),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the list of parts goes to the API client, which makes the request.
        return App.getCachedApiClient().createPost(builder.build().parts());
    }
    
    
    private void submitPhoto() {
        // flatMap runs the upload with the session value as its token, so the request waits for
        // the session. The work runs on an IO thread and results come back on the main thread,
        // where views can be changed. Errors are only logged.
        App.getClientSession().flatMap(CameraActivity::uploadImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(this::onUploadComplete,
                        CameraActivity::logError
                );
    }
    
    final void onUploadComplete(String name) {
        showShareOptions(name);
    }
    
    private void showShareOptions(String name) {
        findViewById(R.id.postFotoContainer).setVisibility(View.VISIBLE);
        // The share text is fixed and does not use the name returned by the upload.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.google.com");
        RxView.clicks(shareButton).subscribe(v -> shareIntent(shareIntent, v));
        // Cancel closes the activity.
        RxView.clicks(cancelText).subscribe(this::closeActivity);
    }
    
    static void logError(Throwable e) {
        Log.v("CameraActivity", "Error: " + e.getMessage());
    }
    
    final void closeActivity(Void aVoid) {
        finish();
    }
    
    final void shareIntent(Intent intent, Void aVoid) {
        startActivity(Intent.createChooser(intent, getString(R.string.str_share)));
    }
}
