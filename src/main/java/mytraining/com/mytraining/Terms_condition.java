/*
 * Shows the terms layout with a back button that closes the screen; it loads the font but sets no
 * text itself.
 */
package mytraining.com.mytraining;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Terms_condition extends AppCompatActivity {
    TextView textView,textView1;
    ImageButton imageButton;
    Typeface typeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        textView=(TextView)findViewById(R.id.terms_id);
        textView1=(TextView)findViewById(R.id.terms_id2);
        imageButton=(ImageButton)findViewById(R.id.back_button);
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Andes-Rounded.otf");
        // finish() removes this screen and returns to whichever activity opened it, passing no
        // result back.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
