/*
 * Help screen with a toolbar and two tappable rows. The back icon finishes the activity.
 * rl_personal starts Product_detail and content starts ConactUs, with no extras in either intent.
 * No state is kept beyond the view references.
 */
package mytraining.com.mytraining;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InfoActivity extends AppCompatActivity {
ImageView iv_back;
TextView toolbar_title;
RelativeLayout rl_personal,content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        toolbar_title=findViewById(R.id.toolbar_title);
        iv_back=findViewById(R.id.iv_back);
        // The back icon is set in code rather than taken from the layout.
        iv_back.setImageResource(R.drawable.ic_back);
        rl_personal=findViewById(R.id.rl_personal);
        content=findViewById(R.id.content);
        toolbar_title.setText("Help");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish pops this screen and returns to whichever activity started it.
                finish();
            }
        });
        rl_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the target class.
                // startActivity is called on this activity, so the new screen joins the current
                // task without extra flags.
                Intent intent=new Intent(getApplicationContext(), Product_detail.class);
                startActivity(intent);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ConactUs.class);
                startActivity(intent);
            }
        });
    }
}
