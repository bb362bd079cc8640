/*
 * Fills a full-screen detail screen with this app's version name, a device identifier, and
 * customer, license, employee and dealer data read from the default Realm, then wires buttons that
 * reach the employee or the dealer by dialer, SMS, WhatsApp or WhatsApp Business. onCreate loads
 * the views and the font, calls name_user for the customer and license rows, and picks a device
 * identifier. It then copies names and numbers from the stored customer records into fields and
 * runs whatsappCheck to show the WhatsApp icons before attaching the listeners. The listeners read
 * Employeenumber and Delarnumber only when tapped, so they use whatever the last stored record
 * supplied.
 */
package mytraining.com.mytraining;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;

public class Product_detail extends AppCompatActivity {
    /**
     * Row views looked up in onCreate; version_dis, version_name, imei_display, mobile_display,
     * mclassroom_version and mclassroom_endate get text in this class, txt_event_name gets the
     * employee name and txt_event_company_representative_name the dealer name.
     */
    TextView version_dis,version_name,imei_display,mobile_display,version_dis1,version_name1,imei_display1,mobile_display1,mclassroom_version,
            mclassroom_endate,mclass_name,mclass_endate,txt_event_name,txt_event_headoffice_no,txt_event_company_representative_name,toolbar_title;
    /**
     * Contact buttons: the franchisee set acts on Employeenumber and the company set on
     * Delarnumber, each with dial, SMS, WhatsApp and WhatsApp Business actions.
     */
    ImageView iv_back,event_img_franchisee_whatsapp,event_img_franchisee_call,event_img_franchisee_msg,event_img_franchisee_whatsapp_bussnes,
            event_img_company_call,event_img_company_msg,event_img_company_whatsapp,event_img_company_whatsapp_busssens;
    Typeface typeface;
    /**
     * Default Realm instance opened in onCreate; name_user replaces it with an instance of its own
     * and closes that one when it finishes.
     */
    Realm realm;
    /**
     * Dealer and employee numbers taken from the last CustomerDataModel row in onCreate; they stay
     * null when there are no rows or onCreate returns early, and every click handler reads them
     * only at tap time.
     */
    Long Delarnumber,Employeenumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // the framework throws; the fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_detail);
        realm = Realm.getDefaultInstance();
        // Loaded once from assets and applied to the detail rows below.
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Andes-Rounded.otf");
        version_dis = (TextView)findViewById(R.id.version_display);
        version_name = (TextView)findViewById(R.id.version_name);
        imei_display =(TextView)findViewById(R.id.imei_display);
        mobile_display=(TextView)findViewById(R.id.mobile_display);

        version_dis1 = (TextView)findViewById(R.id.version_display1);
        version_name1 = (TextView)findViewById(R.id.version_name1);
        imei_display1 =(TextView)findViewById(R.id.imei_display1);
        mobile_display1=(TextView)findViewById(R.id.mobile_display1);

        mclassroom_version = (TextView)findViewById(R.id.mclassroom_version);
        mclassroom_endate = (TextView)findViewById(R.id.mclassroom_endate);

        mclass_name = (TextView)findViewById(R.id.mclass_name);
        mclass_endate =(TextView)findViewById(R.id.mclass_endate);

        txt_event_name=(TextView)findViewById(R.id.txt_event_name);
        txt_event_headoffice_no=(TextView)findViewById(R.id.txt_event_headoffice_no);
        event_img_franchisee_whatsapp=(ImageView)findViewById(R.id.event_img_franchisee_whatsapp);
        event_img_franchisee_call=(ImageView)findViewById(R.id.event_img_franchisee_call);
        event_img_franchisee_msg=(ImageView)findViewById(R.id.event_img_franchisee_msg);
        event_img_franchisee_whatsapp_bussnes=(ImageView)findViewById(R.id.event_img_franchisee_whatsapp_bussnes);
        txt_event_company_representative_name=(TextView)findViewById(R.id.txt_event_company_representative_name);
        event_img_company_call=(ImageView)findViewById(R.id.event_img_company_call);
        event_img_company_msg=(ImageView)findViewById(R.id.event_img_company_msg);
        event_img_company_whatsapp=(ImageView)findViewById(R.id.event_img_company_whatsapp);
        event_img_company_whatsapp_busssens=(ImageView)findViewById(R.id.event_img_company_whatsapp_busssens);

        version_dis.setTypeface(typeface);
        version_name.setTypeface(typeface);
        imei_display.setTypeface(typeface);
        mobile_display.setTypeface(typeface);

        version_dis1.setTypeface(typeface);
        version_name1.setTypeface(typeface);
        imei_display1.setTypeface(typeface);
        mobile_display1.setTypeface(typeface);

        mclass_endate.setTypeface(typeface);
        mclass_name.setTypeface(typeface);

        mclassroom_endate.setTypeface(typeface);
        mclassroom_version.setTypeface(typeface);
        // Looks up this app's own package so that a versionName of X is shown as ": X" in
        // version_dis.
        PackageManager manager = getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        version_dis.setText(": " + version);
        // Runs before the permission check below, so the customer name, personal number, license
        // status and end date are filled even when onCreate returns early there.
        name_user();
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        final String imei;
        // From Android 10 onward ordinary apps cannot read the IMEI, so the per-device ANDROID_ID
        // from secure settings is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            // Without READ_PHONE_STATE onCreate stops here: the identifier, contact names and
            // numbers stay unset, whatsappCheck does not run and none of the click listeners below
            // are attached.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            imei = telephonyManager.getImei();
        }
        // Shows ": " followed by the identifier; on Android 10 and later that is the ANDROID_ID,
        // not an IMEI.
        imei_display.setText(": " + imei);
        // Copies each stored customer record's employee and dealer names and numbers in turn; with
        // several rows the last one overwrites the rest, and with none the views keep their layout
        // text and both numbers stay null.
        RealmResults<CustomerDataModel> customerDataModelRealmResults = realm.where(CustomerDataModel.class).findAll();
        if (customerDataModelRealmResults.size()>0) {
            for (int i = 0; i < customerDataModelRealmResults.size(); i++) {
                // The employee name pairs with the franchisee buttons, which use Employeenumber,
                // and the dealer name with the company buttons, which use Delarnumber.
                txt_event_name.setText(customerDataModelRealmResults.get(i).getEmployee_name());
                txt_event_company_representative_name.setText(customerDataModelRealmResults.get(i).getDealer_name());

                // Each contact value is turned into text and parsed back, so a value of 1234567890
                // becomes the Long 1234567890; text that is not a plain integer makes parseLong
                // throw NumberFormatException.
                Employeenumber = Long.parseLong(String.valueOf(customerDataModelRealmResults.get(i).getEmp_contact()));
                Delarnumber = Long.parseLong(String.valueOf(customerDataModelRealmResults.get(i).getDealer_contact()));
            }
        }
        // Sets the WhatsApp button icons and visibility before the listeners are attached; the
        // listeners themselves are attached whatever it finds.
        whatsappCheck();
        event_img_company_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberWithCountry = "91" + Delarnumber;
                // Checked at tap time, so installing or removing the app after the screen opened
                // is taken into account.
                boolean installed = whatsappInstalledOrNot("com.whatsapp");
                if (installed) {
                    // Opens the Conversation activity of the com.whatsapp package directly by
                    // component, passing the chat id in the jid extra.
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setComponent(new ComponentName("com.whatsapp",
                            "com.whatsapp.Conversation"));
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(numberWithCountry)
                            + "@s.whatsapp.net");
                    startActivity(whatsappIntent);
                } else {
                    // When the package is missing, a toast is shown and the store page for the
                    // package is opened through a market: URI.
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }
            }

            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only path that returns false; the four WhatsApp listeners each carry an
            // identical copy of this helper.
            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager packageManager = Objects.requireNonNull(getApplication()).getPackageManager();
                boolean app_installed = false;
                try {
                    packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
        // Same flow as the dealer WhatsApp button, but aimed at com.whatsapp.w4b while keeping the
        // com.whatsapp.Conversation class name.
        event_img_company_whatsapp_busssens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberWithCountry = "91" + Delarnumber;
                // Both the install check and the store fallback below use the Business package
                // name.
                boolean installed = whatsappInstalledOrNot("com.whatsapp.w4b");
                if (installed) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setComponent(new ComponentName("com.whatsapp.w4b",
                            "com.whatsapp.Conversation"));
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(numberWithCountry)
                            + "@s.whatsapp.net");
                    startActivity(whatsappIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp.w4b");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }
            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager packageManager = Objects.requireNonNull(getApplication()).getPackageManager();
                boolean app_installed = false;
                try {
                    packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
        event_img_franchisee_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberWithCountry = "91" + Employeenumber;
                boolean installed = whatsappInstalledOrNot("com.whatsapp");
                if (installed) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setComponent(new ComponentName("com.whatsapp",
                            "com.whatsapp.Conversation"));
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(numberWithCountry)
                            + "@s.whatsapp.net");
                    startActivity(whatsappIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }
            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager packageManager = Objects.requireNonNull(getApplication()).getPackageManager();
                boolean app_installed = false;
                try {
                    packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
        // WhatsApp Business chat with the employee, mirroring the dealer Business button.
        event_img_franchisee_whatsapp_bussnes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberWithCountry = "91" + Employeenumber;
                boolean installed = whatsappInstalledOrNot("com.whatsapp.w4b");
                if (installed) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
                    whatsappIntent.setComponent(new ComponentName("com.whatsapp.w4b",
                            "com.whatsapp.Conversation"));
                    whatsappIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(numberWithCountry)
                            + "@s.whatsapp.net");
                    startActivity(whatsappIntent);
                } else {
                    Uri uri = Uri.parse("market://details?id=com.whatsapp.w4b");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed",
                            Toast.LENGTH_SHORT).show();
                    startActivity(goToMarket);
                }
            }

            private boolean whatsappInstalledOrNot(String uri) {
                PackageManager packageManager = Objects.requireNonNull(getApplication()).getPackageManager();
                boolean app_installed = false;
                try {
                    packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                return app_installed;
            }
        });
        event_img_franchisee_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = String.valueOf(Employeenumber);
                // ACTION_DIAL only fills the dialer with tel: plus the employee number and waits
                // for the user to place the call, so no call permission is needed; a null number
                // appears as the text null.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + (mobile)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        event_img_franchisee_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                    // employee with no message text.
                    Uri uri = Uri.parse("smsto:" + (Employeenumber));
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started from the application context, which is not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK has to be added above.
                    getApplicationContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles smsto:; the toast replaces the
                    // exception startActivity would otherwise let through.
                    Toast.makeText(getApplicationContext(), "SMS not sent", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Dealer version of the SMS button, same flow with Delarnumber.
        event_img_company_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri=Uri.parse("smsto:"+ (Delarnumber));
                    Intent i=new Intent(Intent.ACTION_SENDTO,uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "SMS not sent", Toast.LENGTH_SHORT).show();
                }
            }
        });
        event_img_company_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer prefilled with the dealer number; nothing is dialed until the
                // user confirms.
                String mobile = String.valueOf(Delarnumber);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + (mobile)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        txt_event_headoffice_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the head office text opens the dialer with a fixed number instead of any
                // stored contact.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "5550100123"));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });

    }
    public void appversioncheck(){
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
    }
    /**
     * Returns the telephony device id, also writing it to imei_display, and falls back to
     * ANDROID_ID when the id is null or empty or no TelephonyManager is available.
     */
    public String getDeviceIMEI() {
        String deviceUniqueIdentifier = null;
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (null != tm) {
            deviceUniqueIdentifier = tm.getDeviceId();
            imei_display.setText(": " + deviceUniqueIdentifier);
        }

        // An empty id counts as missing too, so both cases end with the secure settings
        // ANDROID_ID.
        if (null == deviceUniqueIdentifier || 0 == deviceUniqueIdentifier.length()) {
            deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceUniqueIdentifier;
    }
    /**
     * Reads every customer and license row from a fresh default Realm inside a write transaction
     * and writes them to the views; later rows overwrite earlier ones, so the last customer's name
     * and number and the last license row's status and end date remain.
     */
    public void name_user(){
        realm= Realm.getDefaultInstance();
        realm.beginTransaction();
        final RealmResults<CustomerDataModel> results = realm.where(CustomerDataModel.class).findAll();
        RealmResults<MclassLicensetatus> mclassLicensetatusRealmResults = realm.where(MclassLicensetatus.class).findAll();
        for (int i=0;i<results.size();i++) {
            // A personal contact of 0 counts as missing: the number row keeps its previous text
            // and a toast is shown for that record, while the customer name is still written.
            if (Long.valueOf(results.get(i).getPersonalcontact())!=0) {
                mobile_display.setText(": " + String.valueOf(results.get(i).getPersonalcontact()));
            }else {
                Toast.makeText(this,"unable to get contact",Toast.LENGTH_SHORT).show();
            }
            version_name.setText(": " + results.get(i).getCustomer_name());
        }
        // A toast appears for every license row whose end date fits neither pattern below.
        for (int i=0;i<mclassLicensetatusRealmResults.size();i++){
            mclassroom_version.setText(": "+mclassLicensetatusRealmResults.get(i).getProduct_status());
            String myDateString = mclassLicensetatusRealmResults.get(i).getEnd_date();
            // First pattern: seconds with no fraction followed directly by a time zone, hour read
            // as hh; a ParseException leaves parsedDate null so the fallback runs.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ssz", Locale.US);
            Date parsedDate = null;
            try {
                parsedDate = inputFormat.parse(myDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The fallback expects six fractional-second digits after the seconds, a 24-hour clock
            // and then the zone.
            if (parsedDate == null) {
                // Try again with a different format
                SimpleDateFormat altInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSz", Locale.US);
                try {
                    parsedDate = altInputFormat.parse(myDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Format the parsed date with the desired format
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

            // Only the day, month and year are kept, in dd-MM-yyyy order, with the same ": "
            // prefix as the other rows; the result is also printed to standard output.
            if (parsedDate != null) {
                String formattedDate = outputFormat.format(parsedDate);
                System.out.println(formattedDate);
                mclassroom_endate.setText(": "+formattedDate);
            } else {
                Toast.makeText(this, "Unable to parse date", Toast.LENGTH_SHORT).show();
            }
        }
        // Commits and closes this method's instance, which is also the one now held in the realm
        // field.
        realm.commitTransaction();
        realm.close();

    }
    @Override
    public void onBackPressed() {
        // super finishes the activity first, then Animatoo applies the slide-right transition to
        // that exit.
        super.onBackPressed();
        Animatoo.animateSlideRight(this);
    }
    /**
     * Queries every activity that accepts a plain-text ACTION_SEND and, for matches from
     * com.whatsapp or com.whatsapp.w4b, shows that app's pair of buttons drawn with its icon;
     * buttons for an app absent from the matches keep their layout visibility.
     */
    public void whatsappCheck(){
        Intent i=new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // One package may list several matching activities; each repeats the same icon work,
        // setting the same drawable again.
        final List<ResolveInfo> matches =getPackageManager().queryIntentActivities(i, 0);

        if (matches != null && !matches.isEmpty()) {
            for (final ResolveInfo info : matches) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo.packageName.equals("com.whatsapp") || activityInfo.packageName.equals("com.whatsapp.w4b")) {
                    try {
                        if (activityInfo.packageName.equals("com.whatsapp")){
                            Drawable app_icon = getPackageManager().getApplicationIcon("com.whatsapp");
                            // A null icon hides both buttons for that package; otherwise both are
                            // made visible and drawn with the app's own icon.
                            if (app_icon==null){
                                event_img_franchisee_whatsapp.setVisibility(View.GONE);
                                event_img_company_whatsapp.setVisibility(View.GONE);
                            }else {
                                event_img_franchisee_whatsapp.setVisibility(View.VISIBLE);
                                event_img_company_whatsapp.setVisibility(View.VISIBLE);
                                event_img_franchisee_whatsapp.setImageDrawable(app_icon);
                                event_img_company_whatsapp.setImageDrawable(app_icon);
                            }

                        }
                        if (activityInfo.packageName.equals("com.whatsapp.w4b")){
                            Drawable app_icon = getPackageManager().getApplicationIcon("com.whatsapp.w4b");
                            if (app_icon==null){
                                event_img_franchisee_whatsapp_bussnes.setVisibility(View.GONE);
                                event_img_company_whatsapp_busssens.setVisibility(View.GONE);
                            }else {
                                event_img_franchisee_whatsapp_bussnes.setVisibility(View.VISIBLE);
                                event_img_company_whatsapp_busssens.setVisibility(View.VISIBLE);
                                event_img_franchisee_whatsapp_bussnes.setImageDrawable(app_icon);
                                event_img_company_whatsapp_busssens.setImageDrawable(app_icon);
                            }

                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A NameNotFoundException from getApplicationIcon is only logged, and the
                        // buttons keep their current state.
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
