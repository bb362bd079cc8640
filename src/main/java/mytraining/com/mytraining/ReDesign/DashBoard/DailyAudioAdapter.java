/*
 * Binds Realm classroom rows to a RecyclerView of cards, each with a title, a description, a
 * tinted background and a YouTube thumbnail, and decides on each tap whether to play the item or
 * show a subscription dialog. A tap first checks connectivity. checkDate then reads the last
 * license row from the shared Realm instance, counts the remaining days with getCountOfDays, and
 * either calls the host DailyAudioActivity's playAudioply or opens customs_mclassRoomDailog. The
 * dialog repeats the same license reading and day count to choose its text and visible section.
 * Its buttons launch activation, close the dialog or play, so the adapter's context must be an
 * Activity, and playback happens only when that context is a DailyAudioActivity.
 */
package mytraining.com.mytraining.ReDesign.DashBoard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

public class DailyAudioAdapter extends RecyclerView.Adapter<DailyAudioAdapter.ViewHolder>{
    /**
     * Live Realm results behind every row; adapter positions index straight into it, so the
     * results must stay valid while the list is shown.
     */
    RealmResults<MclassroomRealmmodel> data;
    Context context;
    Typeface typeface1,typeface2;
    /**
     * Default Realm instance opened once per adapter and queried on every tap for license and
     * customer rows.
     */
    Realm realm;
    ProgressDialog progressd;
    /**
     * Connectivity helper consulted before any tap goes on to playback or the dialog.
     */
    CheckConnection cc;



    public DailyAudioAdapter(Context context,RealmResults<MclassroomRealmmodel> data){
        this.data=data;
        this.context=context;
        // Both typeface fields load the same asset font, which must exist in the app's assets.
        typeface1 = Typeface.createFromAsset(context.getAssets(),  "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(),  "Andes-Rounded.otf");
        realm= Realm.getDefaultInstance();
        progressd = new ProgressDialog(context);
        cc=new CheckConnection();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the card without attaching it, because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.dailyaudio_rv,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Random rd =new Random();
        // Tint palette for the card backgrounds.
        String [] colttext = new String[]{"#FFC300","#FF0000","#44D012","#B6285F","#CC43FA","#29C9FF","#61FC02","#DC013F","#40E0D0","#1ED634","#FF489B"};

        holder.dashboard_tv.setText(data.get(position).getHeading_name());
        holder.dashboardtvpre.setText(data.get(position).getHeading_description());
        holder.dashboard_tv.setTypeface(typeface1);
        holder.dashboardtvpre.setTypeface(typeface1);
        // The index position % 8 cycles through the first eight palette entries, so position 9
        // gives index 1, which is #FF0000.
        holder.cardiview.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colttext[position % 8])));

        String videoLink = data.get(position).getSaudiovideopath();
        // the video id is the seventh path segment of the link
        String[] parts = videoLink.split("/");
        String vidID = parts[6];

        // Loads YouTube's medium-quality thumbnail for that id and shows the app drawable while
        // loading and on error.
        Glide.with(context)
                .load("http://img.youtube.com/vi/"+vidID+"/mqdefault.jpg")
                .placeholder(R.drawable.my_traing).error(R.drawable.my_traing)
                .into(holder.ic_play);

        // The handler captures the bound position and reads that row from the results at tap time.
        holder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mid=String.valueOf(data.get(position).getId());
                String headname=data.get(position).getHeading_name();
                String headingdescruption=data.get(position).getHeading_description();
                String videolink=data.get(position).getSaudiovideopath();
                String[] parts = videolink.split("/");
                String vidID = parts[6];
                String productStatus = null;
                String  endDate = null;
                String  startDate = null;
                RealmResults<MclassLicensetatus> pr = realm.where(MclassLicensetatus.class).findAll();
                for (int i=0;i<pr.size();i++){
                    productStatus=pr.get(i).getProduct_status();
                    endDate=pr.get(i).getEnd_date();
                    startDate=pr.get(i).getStart_date();
                }
                // Because of checkDate's parameter order, this row's demo-version value lands in
                // its lic parameter and the literal "1" lands in its dd parameter.
                String dd=data.get(position).getDemo_version();
                // Without a connection the user goes to the no-internet screen with a slide
                // animation, and neither playback nor the dialog happens.
                if (cc.checkConnection(context)){
                    String vifro=data.get(position).getVideourl();
                    checkDate(mid,headname,headingdescruption,videolink,dd,"1",vifro);
                }else {
                    Intent i = new Intent(context, NoInternetActivity.class);
                    context.startActivity(i);
                    Animatoo.animateSlideLeft(context);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Looks up only the card, the icon, the two text views and the play image; the other view
     * fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout cardiview,txtlayout,layout_rv;
        ImageView dashboard_iv,ic_play,ic_dwonload,ic_delet,ic_play_btn;
        TextView dashboard_tv,dashboardtvpre,booking,txt_date;
        public ViewHolder(View itemView) {
            super(itemView);
            cardiview = (LinearLayout) itemView.findViewById(R.id.card_view);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = (TextView)itemView.findViewById(R.id.dashboard_tv);
            dashboardtvpre = (TextView)itemView.findViewById(R.id.dashboard_tv_pre);
            ic_play= (ImageView)itemView.findViewById(R.id.ic_play);

        }

    }
    /**
     * Chooses between playing the tapped item and prompting for a subscription, based on the
     * stored license status and the remaining days.
     */
    public void checkDate(String mid,String headname,String headingdescruption,String videolink ,String lic,String dd,String vifro){
        String productStatus = null;
        String  endDate = null;
        String  startDate = null;
        // Each pass overwrites the three values, so the last license row in the results decides;
        // with no rows all three stay null.
        RealmResults<MclassLicensetatus> pr = realm.where(MclassLicensetatus.class).findAll();
        for (int i=0;i<pr.size();i++){
            productStatus=pr.get(i).getProduct_status();
            endDate=pr.get(i).getEnd_date();
            startDate=pr.get(i).getStart_date();
        }
        String end_date = null;
        if (endDate != null) {
            // The regex "./" splits at any character followed by a slash and keeps the text before
            // it; a string with no such pair is kept whole.
            end_date = endDate.split("./")[0];
        }
        // These three blocks only log or print the parsed expiry time and the reformatted dates; a
        // ParseException is printed, not rethrown.
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(end_date);
            long date_in_millis = date.getTime();
            Log.i("===========", String.valueOf(date_in_millis));

        }catch(ParseException e){
            e.printStackTrace();
        }
        try {
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate);
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String startDate1 = df.format(dt);
            System.out.println(startDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String endDate2 = df.format(dt);
            System.out.println(endDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole days left, counted from the later of the start date and today up to the expiry
        // day.
        int RemainingDpays=getCountOfDays(startDate,endDate);

        // For Demo status, a lic value of "N" opens the dialog; any other value plays the item
        // directly.
        if (productStatus.equals("Demo")){
            if (lic.equals("N")){
                customs_mclassRoomDailog(mid,headname,headingdescruption,videolink,dd,vifro);
            }else {
                String[] parts = videolink.split("/");
                String vidID = parts[6];
                // When the row has a separate video url, that url is played with mode "2" and the
                // YouTube id as the extra argument; otherwise the id itself is played with mode
                // "1" and "0".
                if (vifro !=null){
                    // The instanceof guard makes playback a no-op when the adapter lives in any
                    // other activity.
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vifro, mid, headname, "2", vidID);
                    }
                }else {
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vidID, mid, headname, "1", "0");
                    }
                }
            }

        }
        // The Demo and License checks run independently, so a status that is neither string does
        // nothing.
        if (productStatus.equals("License")){
            // More than seven days left plays at once; seven or fewer opens the dialog, which
            // chooses the expired or renewal wording itself.
            if (RemainingDpays>7){
                String[] parts = videolink.split("/");
                String vidID = parts[6];
                if (vifro !=null){
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vifro, mid, headname, "2", vidID);
                    }
                }else {
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vidID, mid, headname, "1", "0");
                    }
                }
            }else {

                if (RemainingDpays <= 0) {
                    Log.i("00",String.valueOf(RemainingDpays));
                    customs_mclassRoomDailog(mid,headname,headingdescruption,videolink,dd,vifro);
                }else {
                    Log.i("00",String.valueOf(RemainingDpays));
                    customs_mclassRoomDailog(mid,headname,headingdescruption,videolink,dd,vifro);

                }
            }

        }
    }

    /**
     * Builds and shows the subscription dialog; its message, button labels and visible section
     * depend on the last license row and the remaining days.
     */
    public void customs_mclassRoomDailog(String mid,String headname,String headingdescruption,String videolink , String dd,String vifro) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.mclassroom_payment_dialog);
        // Gives the window full width and content height, with a transparent background so the
        // layout's own shape shows.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView name_txt = (TextView) dialog.findViewById(R.id.text_name);
        TextView text_content = (TextView) dialog.findViewById(R.id.text_content);
        AppCompatButton upgrade = (AppCompatButton) dialog.findViewById(R.id.upgrade_now);
        AppCompatButton remindme = (AppCompatButton) dialog.findViewById(R.id.remind_later);
        AppCompatButton buy_now = (AppCompatButton) dialog.findViewById(R.id.buy_now);
        AppCompatButton close = (AppCompatButton) dialog.findViewById(R.id.close);
        LinearLayout demo_layout = (LinearLayout) dialog.findViewById(R.id.demo_layout);
        LinearLayout expiry_layout = (LinearLayout) dialog.findViewById(R.id.expiry_layout);
        title.setTypeface(typeface1);
        String  productStatus = null;
        String  endDate = null;
        String  startDate = null;
        RealmResults<MclassLicensetatus> pr = realm.where(MclassLicensetatus.class).findAll();
        for (int i = 0; i < pr.size(); i++) {
            productStatus = pr.get(i).getProduct_status();
            endDate = pr.get(i).getEnd_date();
            startDate = pr.get(i).getStart_date();
        }
        // As with licenses, the last customer row supplies the greeting name.
        RealmResults<CustomerDataModel> customer = realm.where(CustomerDataModel.class).findAll();

        String customername = null;
        for (int i = 0; i < customer.size(); i++) {
            customername = customer.get(i).getCustomer_name();
        }
        String end_date = null;
        if (endDate != null) {
            end_date = endDate.split("./")[0];
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(end_date);
            long date_in_millis = date.getTime();
            Log.i("===========", String.valueOf(date_in_millis));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate);
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String startDate1 = df.format(dt);
            System.out.println(startDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String endDatePay = null;
        try {
            // The expiry date, reformatted as dd MMM yyyy, feeds the expired and renewal messages;
            // it stays null when parsing fails.
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String endDate2 = df.format(dt);
            endDatePay = endDate2;
            System.out.println(endDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int RemainingDpays = getCountOfDays(startDate, endDate);

        name_txt.setText("Dear " + customername + ", ");
        name_txt.setTypeface(typeface1);
        // Demo status shows the subscribe text, labels both action buttons "Subscribe Now" and
        // reveals the expiry section.
        if (productStatus.equals("Demo")) {
            Log.i("===========", String.valueOf(RemainingDpays));
            text_content.setTypeface(typeface1);
            text_content.setText("To Enjoy M-ClassRoom Section Please Subscribe Now !!!");
            upgrade.setText("Subscribe Now");
            buy_now.setText("Subscribe Now");
            expiry_layout.setVisibility(View.VISIBLE);
            dialog.show();

        }
        if (productStatus.equals("License")) {
            // A License with more than seven days left skips the dialog and plays straight away,
            // using the same url-or-id choice as checkDate.
            if (RemainingDpays > 7) {
                String[] parts = videolink.split("/");
                String vidID = parts[6];
                if (vifro !=null){
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vifro, mid, headname, "2", vidID);
                    }
                }else {
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vidID, mid, headname, "1", "0");
                    }
                }

            }else {
                text_content.setTypeface(typeface1);
                // Zero or negative days means the subscription has ended, which shows the expiry
                // section with an upgrade label. One to seven days shows the demo section with a
                // countdown; 3 gives "You Have Only 3 Days Left".
                if (RemainingDpays <= 0) {
                    text_content.setText("M-Classroom Subscription Has Been Ended On, " + endDatePay + " \n Please Upgrade Now");
                    buy_now.setText("Upgrade Now");
                    expiry_layout.setVisibility(View.VISIBLE);
                    dialog.show();
                }
                else {

                    text_content.setText("M-Classroom Subscription Will Been Expire On " + endDatePay + ".\n Please Renew Now To Enjoy Powerful Video, \n You Have Only " + RemainingDpays + " Days Left");
                    demo_layout.setVisibility(View.VISIBLE);
                    dialog.show();
                }
            }

        }

        // Captured for the remind-later button. It is true only for a License with at least one
        // day left, so remind later still plays for users in the renewal window but only closes
        // the dialog for demo or expired users.
        final boolean licenceActive = "License".equals(productStatus) && RemainingDpays > 0;

        // Opens activation with request code 1 and then finishes the host activity; the casts
        // require the context to be an Activity.
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(context, ActivationActivity.class);
                ((Activity) context).startActivityForResult(i, 1);
                Animatoo.animateSlideLeft(context);
                ((Activity) context).finish();
            }
        });
        // Starts activation without expecting a result, then finishes the host activity.
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(context, ActivationActivity.class);
                context.startActivity(i);
                Animatoo.animateSlideLeft(context);
                ((Activity) context).finish();

            }
        });
        // Only dismisses the dialog; no playback follows.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses first, then plays with the same url-or-id rule used elsewhere, but only when
        // licenceActive is true.
        remindme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!licenceActive) {
                    return;
                }
                String[] parts = videolink.split("/");
                String vidID = parts[6];
                if (vifro !=null){
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vifro, mid, headname, "2", vidID);
                    }
                }else {
                    if(context instanceof DailyAudioActivity) {
                        ((DailyAudioActivity) context).playAudioply(vidID, mid, headname, "1", "0");
                    }
                }

            }
        });
    }
    // Days from the later of the start date and today until the expiry date
    public int getCountOfDays(String createdDateString, String expireDateString) {

        // Both inputs must match this pattern; a ParseException is only printed, and the dates
        // left unset stay null for the steps below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;
        try {
            createdConvertedDate = sdf.parse(createdDateString);
            expireCovertedDate = sdf.parse(expireDateString);

            // Formatting now and parsing it back drops the milliseconds but keeps the time of day.
            String currentDateinString=sdf.format(new Date());
            todayWithZeroTime = sdf.parse(currentDateinString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        int cYear = 0, cMonth = 0, cDay = 0;

        // Counts from the start day when it lies in the future and from today otherwise, so days
        // already past are not counted.
        if (createdConvertedDate.after(todayWithZeroTime)) {
            Calendar cDate = Calendar.getInstance();
            cDate.setTime(createdConvertedDate);
            cYear = cDate.get(Calendar.YEAR);
            cMonth = cDate.get(Calendar.MONTH);
            cDay = cDate.get(Calendar.DAY_OF_MONTH);

        } else {
            Calendar cTime = Calendar.getInstance();
            cTime.setTime(todayWithZeroTime);
            cYear = cTime.get(Calendar.YEAR);
            cMonth = cTime.get(Calendar.MONTH);
            cDay = cTime.get(Calendar.DAY_OF_MONTH);
        }


        Calendar eCal = Calendar.getInstance();
        eCal.setTime(expireCovertedDate);

        int eYear = eCal.get(Calendar.YEAR);
        int eMonth = eCal.get(Calendar.MONTH);
        int eDay = eCal.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // Clearing before set zeroes every time field, so both calendars sit at midnight of their
        // day and the time of day cannot shift the count.
        date1.clear();
        date1.set(cYear, cMonth, cDay);
        date2.clear();
        date2.set(eYear, eMonth, eDay);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();

        // When today is ten calendar days before expiry, diff is 864000000 ms and dayCount is
        // 10.0. An expiry before the start gives a negative count.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        // The cast truncates toward zero, so 9.96 becomes 9 and -0.5 becomes 0.
        return (int) dayCount;
    }
}
