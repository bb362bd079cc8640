/*
 * Shows a contact screen with a back button, a representative's name and two rows of buttons for
 * calling, texting and chatting through the com.whatsapp and com.whatsapp.w4b packages. onCreate
 * opens the default Realm, sets up the toolbar and then runs Info_Dialog, which reads a name and
 * number from stored event rows, or from customer rows when there are none, and binds them. The
 * first row of buttons acts on that stored number, while the second row uses a fixed number
 * literal written inside each listener. Finally, the activities that handle plain-text sharing are
 * scanned, and the chat buttons for each matching package get that app's icon.
 */
package mytraining.com.mytraining;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;

public class ConactUs extends AppCompatActivity {
    TextView toolbar_title;
    ImageView iv_back;
    /**
     * Assigned in onCreate before Info_Dialog runs; Info_Dialog queries it, so that order must
     * hold.
     */
    Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_dailog);
        realm = Realm.getDefaultInstance();
        toolbar_title = findViewById(R.id.toolbar_title);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.ic_back);
        toolbar_title.setText("Contact Us");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last so the realm field and the inflated layout exist before it queries data and
        // looks up views.
        Info_Dialog();
    }

    //================================ Employee Details Dialog Start ======================================
    private void Info_Dialog() {
        // Both stay empty when neither table has rows. The name then shows blank, and every
        // first-row action is built on an empty number; for example, the dial URI is just "tel:".
        String EmployeeName = "",delarnumber = "";

        RealmResults<CustomerEventModel> eventModels = realm.where(CustomerEventModel.class).findAll();

        // Event rows take priority. Customer rows are read only when there is no event row at all,
        // whatever they hold.
        if (eventModels.size() > 0){
            // Each pass overwrites both values, so the last row in the results wins; earlier
            // rows have no effect.
            for (int i = 0; i < eventModels.size(); i++){
                EmployeeName = eventModels.get(i).getEmployeename();
                // Despite its name, delarnumber holds the employee mobile: call, chat and SMS all
                // reach the representative whose name is shown.
                delarnumber = eventModels.get(i).getEmployeemobile();
            }
        }else {
            RealmResults<CustomerDataModel> customerDataModelRealmResults = realm.where(CustomerDataModel.class).findAll();
            // Same last-row-wins loop as above; with zero customer rows the empty defaults stay.
            for (int i = 0; i < customerDataModelRealmResults.size(); i++){
                EmployeeName = customerDataModelRealmResults.get(i).getEmployee_name();
                // String.valueOf turns the stored contact into the String that the listeners
                // concatenate.
                delarnumber = String.valueOf(customerDataModelRealmResults.get(i).getEmp_contact());
            }
        }
        
        TextView txt_com_representative_name = (TextView)findViewById(R.id.txt_event_company_representative_name);

        //================================ Company Contact Details start ========================================

        ImageView img_company_contact_19 = (ImageView) findViewById(R.id.event_img_company_call);
        ImageView img_company_contact_28 = (ImageView) findViewById(R.id.event_img_company_msg);
        ImageView img_company_contact_29 = (ImageView) findViewById(R.id.event_img_company_whatsapp);
        ImageView img_company_contact_30 = (ImageView) findViewById(R.id.event_img_company_whatsapp_busssens);

        //================================ Company Contact Details end ========================================

        //================================ Office Contact Details start ========================================

        ImageView img_office_contact_19 = (ImageView) findViewById(R.id.event_img_office_call);
        ImageView img_office_contact_28 = (ImageView) findViewById(R.id.event_img_office_msg);
        ImageView img_office_contact_29 = (ImageView) findViewById(R.id.event_img_whatsapp);
        ImageView img_office_contact_30 = (ImageView) findViewById(R.id.event_img_whatsapp_busssens);

        //================================ Office Contact Details end ========================================
        txt_com_representative_name.setText(EmployeeName);
        // The anonymous listeners can capture only effectively final locals, and delarnumber is
        // reassigned in the loops, so its final value is copied here.
        String finalDelarnumber1 = delarnumber;

        img_company_contact_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber = String.valueOf("91" + finalDelarnumber1);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Names the conversation activity of the com.whatsapp package explicitly;
                // startActivity throws ActivityNotFoundException when no such component is
                // installed.
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");
                startActivity(intent);
            }
        });
        img_company_contact_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber = String.valueOf("91" + finalDelarnumber1);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Same as the button above but aimed at the com.whatsapp.w4b package; the jid
                // suffix is unchanged.
                intent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");
                startActivity(intent);
            }
        });
        img_company_contact_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + finalDelarnumber1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        img_company_contact_28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uri.fromParts builds an "sms:" URI and encodes the number as its scheme-specific
                // part, which opens a messaging app addressed to it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", finalDelarnumber1, null)));
            }
        });

        //================================ Office Contact Details start ======================================
        img_office_contact_29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toNumber1 = "91";
                String toNumber = String.valueOf(toNumber1 + finalDelarnumber1);
                long mobile_num1 = Long.parseLong("5550123456");

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(String.valueOf(mobile_num1)) + "@s.whatsapp.net");
                startActivity(intent);
            }
        });
        img_office_contact_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long mobile_num1 = Long.parseLong("5550123456");

                String toNumber = String.valueOf("91" + mobile_num1);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");
                startActivity(intent);
            }
        });
        img_office_contact_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row dials the fixed literal rather than the stored representative number.
                long mobile_num1 = Long.parseLong("5550123456");

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile_num1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        img_office_contact_28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same fixed literal as the other second-row buttons, sent as an "sms:" URI.
                long mobile_num1 = Long.parseLong("5550123456");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", String.valueOf(mobile_num1), null)));
            }
        });

        //================================ Office Contact Details end ========================================

        //================================ whatsApp Checklist start ==============================================
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        PackageManager manager = this.getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);

        if (info == null || info.isEmpty())
            return;

        // Each matching handler entry is checked on its own, so one package can be processed more
        // than once if it has several share activities.
        for (ResolveInfo ii : info) {

            ActivityInfo ai = ii.activityInfo;

            if (ai.packageName.contains("com.whatsapp") || ai.packageName.contains("com.whatsapp.w4b")) {
                try {
                    // Because matching is by substring, a com.whatsapp.w4b entry passes this test
                    // too and loads the com.whatsapp icon; a NameNotFoundException there jumps to
                    // the catch before the business check below.
                    if (ai.packageName.contains("com.whatsapp")) {

                        Drawable whatsapp_icon = getPackageManager().getApplicationIcon("com.whatsapp");
                        if (whatsapp_icon == null) {

                            img_company_contact_29.setVisibility(View.GONE);
                            img_office_contact_29.setVisibility(View.GONE);

                        } else {

                            // Shows the chat button in both rows with the installed app's own icon
                            // in place of the layout image.
                            img_company_contact_29.setVisibility(View.VISIBLE);
                            img_company_contact_29.setImageDrawable(whatsapp_icon);
                            img_office_contact_29.setVisibility(View.VISIBLE);
                            img_office_contact_29.setImageDrawable(whatsapp_icon);
                        }

                    }

                    if (ai.packageName.contains("com.whatsapp.w4b")) {

                        Drawable whatsapp_business_icon = getPackageManager().getApplicationIcon("com.whatsapp.w4b");
                        if (whatsapp_business_icon == null) {

                            img_company_contact_30.setVisibility(View.GONE);
                            img_office_contact_30.setVisibility(View.GONE);

                        } else {

                            // Both rows' business-chat buttons are shown with the com.whatsapp.w4b
                            // icon.
                            img_company_contact_30.setVisibility(View.VISIBLE);
                            img_company_contact_30.setImageDrawable(whatsapp_business_icon);
                            img_office_contact_30.setVisibility(View.VISIBLE);
                            img_office_contact_30.setImageDrawable(whatsapp_business_icon);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed icon lookup is only logged; the buttons keep whatever visibility
                    // and image they already had.
                    e.printStackTrace();
                }
            }
        }

        //================================ whatsApp Checklist end ==============================================
    }
    //================================ Employee Details Dialog end ======================================
}
