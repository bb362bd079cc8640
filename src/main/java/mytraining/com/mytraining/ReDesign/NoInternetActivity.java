package mytraining.com.mytraining.ReDesign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import mytraining.com.mytraining.R;

/**
 * "No connection" screen, opened when a connectivity check fails. Retry closes it once a
 * connection is back, returning to the screen beneath or, where none is, to the launcher.
 */
public class NoInternetActivity extends AppCompatActivity {
    Button btn_retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on every tap. Without a connection the screen stays open and only
                // a toast is shown.
                if (Utils.isConnected(NoInternetActivity.this)) {
                    if (isTaskRoot()) { // nothing beneath (the splash closed itself): start the app again
                        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
                    }
                    finish();
                } else {
                    Utils.MakeToast(NoInternetActivity.this, "No Internet!!");
                }
            }
        });
    }
}
