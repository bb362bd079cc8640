/*
 * Lets the user pick an image with the system content chooser, preview it, and post it to the
 * server. The pick sets imageUri and Contast.url_path together in onActivityResult. The Upload
 * button calls upload only once imageUri is set. upload reads the whole image into memory, looks
 * up the customer id in Realm, and enqueues one Retrofit call. Its callback closes the screen only
 * when the reply is an HTTP success with a body; any other outcome leaves the screen open for
 * another try.
 */
package mytraining.com.mytraining.Profile_Upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mytraining.com.mytraining.Network.APIClient;
import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.Profile_upload;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile picture screen: Choose picks an image, which is shown and kept in Contast.url_path for
 * the profile screens; Upload sends it to the server (SaveProfilePic) for the stored customer and
 * finishes when the server has taken it.
 */
public class Profile_Upload extends AppCompatActivity {
    /**
     * Preview of the picked image; it keeps showing the last successful pick, since a cancelled
     * pick does not touch it.
     */
    ImageView iv_profile;
    Button btn_choose, btn_upload;
    ImageButton back_button;
    /**
     * Null until a pick succeeds, and replaced by each later successful pick. upload opens this
     * Uri again at send time, so it must still be readable then.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_upload);
        iv_profile = findViewById(R.id.iv_profile);
        btn_choose = findViewById(R.id.btn_choose);
        btn_upload = findViewById(R.id.btn_upload);
        back_button = findViewById(R.id.back_button);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The chooser is started with request code 1, the same code onActivityResult checks before
        // it accepts a result.
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 1);
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, upload would pass a null Uri to the content resolver.
                if (imageUri == null) {
                    Toast.makeText(Profile_Upload.this, "Please choose a picture", Toast.LENGTH_SHORT).show();
                } else {
                    upload();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED, so the earlier pick, preview and url_path
        // all stay as they were. A result with no data Uri is ignored as well.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            iv_profile.setImageURI(imageUri);
            // Set when the image is picked, not after the upload. The profile screens therefore
            // see the new picture even if the upload is never done or fails.
            Contast.url_path = imageUri.toString();
        }
    }

    /**
     * Sends the picked image as the multipart part "file" with the customer id of the last stored
     * CustomerDataModel.
     */
    private void upload() {
        byte[] bytes;
        try {
            // Copies the stream in 8192-byte chunks. For example, a 20,000-byte image takes reads
            // of 8192, 8192 and 3616 bytes, then read returns -1 and the loop ends.
            InputStream in = getContentResolver().openInputStream(imageUri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            bytes = out.toByteArray();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot read the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = getContentResolver().getType(imageUri);
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "image/*"), bytes);
        // The form field is always named file and the file name is always My_profile.jpg, whatever
        // type the image really has.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "My_profile.jpg", body);

        // Stays 0 when Realm holds no CustomerDataModel row, and 0 is then sent as the id.
        int customer_id = 0;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CustomerDataModel> results = realm.where(CustomerDataModel.class).findAll();
        // Each pass overwrites customer_id, so the id of the last row in the results wins.
        for (int i = 0; i < results.size(); i++) {
            customer_id = results.get(i).getCustomer_id();
        }
        // Closed before the network call; only the copied int outlives the Realm instance.
        realm.close();

        ApiInterface apiInterface = APIClient.getClient().create(ApiInterface.class);
        // enqueue returns at once. On Android, Retrofit delivers the callback on the main thread,
        // so it may show toasts and finish the activity directly.
        apiInterface.profile_upload(part, customer_id).enqueue(new Callback<Profile_upload>() {
            @Override
            public void onResponse(Call<Profile_upload> call, Response<Profile_upload> response) {
                // A non-2xx status or an empty body counts as a failure, and the screen stays
                // open.
                if (response.isSuccessful() && response.body() != null) {
                    // Shows the server's own Message text before closing the screen.
                    Toast.makeText(Profile_Upload.this, response.body().Message, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(Profile_Upload.this, "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile_upload> call, Throwable t) {
                // Reached on network errors and when the reply cannot be converted to
                // Profile_upload.
                Toast.makeText(Profile_Upload.this, "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
