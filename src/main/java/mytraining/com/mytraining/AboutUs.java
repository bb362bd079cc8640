/*
 * Shows the build's version name once the layout is inflated and closes on the back button; the
 * views must be looked up after setContentView, since findViewById searches that inflated layout.
 */
package mytraining.com.mytraining;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: the app's name, version and what it is; back finishes the activity.
 */
public class AboutUs extends AppCompatActivity {
    TextView txt_version;
    ImageButton back_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        txt_version = findViewById(R.id.txt_version);
        back_button = findViewById(R.id.back_button);
        // With a VERSION_NAME of "2.1" this reads "Version 2.1".
        txt_version.setText("Version " + BuildConfig.VERSION_NAME);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this activity, so the screen below it comes back.
                finish();
            }
        });
    }
}
