/*
 * Activity that only inflates its layout when created, with no views, listeners or navigation of
 * its own.
 */
package mytraining.com.mytraining;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class newSplashscree extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_splashscree);
    }
}
