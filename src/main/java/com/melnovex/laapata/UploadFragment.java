/*
 * An activity form that collects a report and posts it as one multipart request. Picking a photo
 * stores its content URI. Sending then reads the whole photo into memory, refreshes the shared
 * AppConstants location and device id, builds text parts keyed by each view's id name, and
 * enqueues the upload. A progress dialog covers the form until Retrofit calls back on the main
 * thread.
 */
package com.melnovex.laapata;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes a new report (name, email, mobile, address, description and a photo) and sends it to
 * add_post_laapata with the last GPS fix and the device id.
 */
public class UploadFragment extends Activity {
    private static final int PICK_PHOTO = 1;
    private ImageView photo;
    /**
     * This stays null until a pick succeeds, and sendReport refuses to send while it is null.
     */
    private Uri photoUri;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_fragment);
        photo = findViewById(R.id.photo);
        photo.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        findViewById(R.id.send).setOnClickListener(v -> sendReport());
        // The result of this request is not handled here, and a refusal does not stop sending.
        // Sending checks the permission again and only skips reading a fix.
        if (!locationGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            photoUri = data.getData();
            photo.setImageURI(photoUri);
        }
    }

    private boolean locationGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wraps a string as a text/plain request body for one entry of the field map.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void sendReport() {
        String name = ((EditText) findViewById(R.id.p_name)).getText().toString().trim();
        // Only the name and the photo are required, so the other fields may be sent empty.
        if (name.isEmpty() || photoUri == null) {
            Utill.showCenteredToast(this, "Please enter the name and choose a photo");
            return;
        }
        byte[] image;
        // The whole image is read before any network work starts. Try-with-resources closes the
        // stream, and a read failure shows its message and sends nothing.
        try (InputStream in = getContentResolver().openInputStream(photoUri)) {
            image = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            Utill.showCenteredToast(this, e.toString());
            return;
        }
        // If permission is missing or there is no last GPS fix, AppConstants keeps whatever
        // coordinates it already held, and those are the ones sent.
        if (locationGranted()) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                AppConstants.lat = location.getLatitude();
                AppConstants.longi = location.getLongitude();
            }
        }
        AppConstants.device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The form's view ids are named as PostModel's keys.
        Map<String, RequestBody> fields = new HashMap<>();
        // Each key is the view's resource entry name, so the id p_email gives the key p_email, and
        // renaming a view id renames the field that is sent.
        for (int id : new int[]{R.id.p_name, R.id.p_email, R.id.p_mobile, R.id.p_address, R.id.p_description}) {
            fields.put(getResources().getResourceEntryName(id), part(((EditText) findViewById(id)).getText().toString().trim()));
        }
        // String.valueOf writes the doubles as decimal text, so a latitude of 19.076 is sent as
        // 19.076.
        fields.put("p_latitude", part(String.valueOf(AppConstants.lat)));
        fields.put("p_longitude", part(String.valueOf(AppConstants.longi)));
        fields.put("p_device_id", part(String.valueOf(AppConstants.device_id)));
        // The image is sent under p_image with a fixed file name and a wildcard image type,
        // whatever the picked file's real format is.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("p_image", "photo.jpg",
                RequestBody.create(MediaType.parse("image/*"), image));

        pDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so it covers the form until one of the two callbacks
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        ApiClient.getClient().create(Sync_ApiCall.class).addPost(fields, imagePart).enqueue(new Callback<PostModel>() {
            @Override
            public void onResponse(Call<PostModel> call, Response<PostModel> response) {
                pDialog.dismiss();
                // Only HTTP 200 is read. Any other status just closes the dialog and shows no
                // message.
                if (response.code() == 200) {
                    PostModel model = response.body();
                    Utill.showCenteredToast(UploadFragment.this, model.getData().getMessage());
                    // The form closes only when the server's result code is 1, compared ignoring
                    // case. Any other code leaves the filled form open.
                    if (model.getData().getResultCode().equalsIgnoreCase("1")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<PostModel> call, Throwable t) {
                Log.e("", t.toString());
                pDialog.dismiss();
                Utill.showCenteredToast(UploadFragment.this, t.toString());
            }
        });
    }
}
