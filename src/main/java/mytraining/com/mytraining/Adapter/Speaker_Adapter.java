/*
 * Lists speakers with photo, name, stored rating and review text, and lets the user rate a speaker
 * once the attended session has started today. A tap on a row reads that speaker's Speakermapp
 * rows from Realm. It opens a rating dialog only when the attend date is today and the clock has
 * reached the attend time. Submitting first saves the review and rating into the local Speaker row
 * with upload_flag 1 and refreshes the list, then posts them to the review service; a success
 * reply rewrites the row with upload_flag 0. A speaker that already has a rating or review gets
 * the dialog in read-only form.
 */
package mytraining.com.mytraining.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mytraining.com.mytraining.Network.ApiInterface;
import mytraining.com.mytraining.Pojo.Review_model;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.Speaker;
import mytraining.com.mytraining.RealmModel.Speakermapp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Speaker_Adapter extends RecyclerView.Adapter<Speaker_Adapter.ViewHolder> {

    Context context;
    ArrayList<Speaker> data;
    Animation animBlink;
    /**
     * Id passed in by the creator and sent with every review as the fourth argument of
     * Speaker_Review.
     */
    int img_id;
    Typeface typeface1,typeface2;
    Realm realm;
    /**
     * Speaker id of the row whose dialog was opened last. It is set just before the dialog is
     * built and read by that dialog's submit listener, so it is shared across all rows.
     */
    int speaker_id;

    public Speaker_Adapter(Context applicationContext, ArrayList<Speaker> mNames, int img_id) {
        this.data= mNames;
        this.context= applicationContext;
        this.img_id = img_id;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        // Blink animation loaded once and started on the submit button of each dialog.
        animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        realm=Realm.getDefaultInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.speker_ui_model, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getName());
        holder.name.setTypeface(typeface1);
        final String img=data.get(position).getImagurl();

        // Spaces in the image URL are escaped as %20 before loading. Both callbacks return false,
        // so Glide still applies its own result to the view. The callbacks only switch the row's
        // progress layout: shown on failure, hidden once the image is ready.
        Glide.with(context).load(img.replace(" ","%20")).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.layout_progrss.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.layout_progrss.setVisibility(View.GONE);
                holder.imageView.setImageDrawable(resource);
                return false;
            }
        }).into(holder.imageView);

        // Rating and review come from the Speaker row, so after a submit calls
        // notifyDataSetChanged the rebound row shows the saved values.
        holder.speaker_rating_bar.setRating(data.get(position).getRating());
        holder.tvWrite_Review.setText(data.get(position).getReview_writen());
        holder.tvWrite_Review.setTypeface(typeface1);

        holder.speaker_review_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get system date
                String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                Calendar cal;

                cal=Calendar.getInstance();

                SimpleDateFormat time = new SimpleDateFormat("HH:MM aa");
                String curent_time = time.format(cal.getTime());

                // All mapping rows for this speaker are scanned, but only the last row's attend
                // date and time are kept. With no rows the tap does nothing.
                RealmResults<Speakermapp> results= realm.where(Speakermapp.class).equalTo("speakerid",data.get(position).getSpeakerid()).findAll();
                String adate = null, strart_time = null;
                for (int k = 0; k < results.size(); k++) {
                    adate = results.get(k).getAttend_date();
                    strart_time = String.valueOf(results.get(k).getAttend_time());

                }
                if (adate == null) {
                    return;
                }
                // get event date
                Date Date1 = null;
                Date Date2 = null;

                // Both dates are parsed from day/month/year text, so the comparison ignores the
                // time of day. An attend date that can't be parsed ends the tap.
                SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
                try
                {
                    // Attend date
                    Date1 = dates.parse(adate);

                    // Current date
                    Date2 = dates.parse(formattedDate);

                } catch (ParseException e)
                {
                    e.printStackTrace();
                    return;
                }

                // The dialog path is taken only when the attend date is today.
                if(Date1.compareTo(Date2)==0)
                {
                    System.out.println("Date1 is equal to Date2");

                    Date dt = new Date();

                    // The current time comes in 24-hour form. For example, 14:45 becomes 14*60+45
                    // = 885 minutes after midnight.
                    String formattedDate2 = new SimpleDateFormat("HH:mm").format(dt);

                    Date date11 = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh.mm.ss.S aa");
                    String getCurrentTime = sdf.format(date11).toString();

                    String []current=formattedDate2.split(" ");

                    String amlabel=current[0];

                    String []amlabell=String.valueOf(amlabel).split(":");

                    int a=Integer.parseInt(amlabell[0]);
                    int aa=Integer.parseInt(amlabell[1]);

                    // Current time in minutes
                    int curren=a*60+aa;

                    // The attend time is read as hours:minutes followed by AM or PM, and only the
                    // part before the first space is split on the colon.
                    String []start=strart_time.split(" ");

                    String amlabel1=start[0];

                    String []amlabell1=String.valueOf(amlabel1).split(":");

                    // The hour moves to the 24-hour clock as hour modulo 12, plus 12 for PM.
                    // "02:30 PM" gives 14 and 870 minutes, "12:15 AM" gives 0 and 15 minutes, and
                    // "12:15 PM" gives 12 and 735 minutes.
                    int a1=Integer.parseInt(amlabell1[0])%12+(strart_time.toUpperCase().endsWith("PM")?12:0);
                    int aa1=Integer.parseInt(amlabell1[1]);

                    // Attend time in minutes
                    int attcent_time1=a1*60+aa1;

                    // The dialog opens only once the current minute count has reached the attend
                    // time, for example 885 >= 870. An earlier tap only logs.
                    if (curren >= attcent_time1) {
                        speaker_id=data.get(position).getSpeakerid();
                        final Dialog dialog2=new Dialog(context);

                        dialog2.setContentView(R.layout.dialog_review__submit);


                        final RatingBar ratingsBar = (RatingBar)dialog2.findViewById(R.id.ratingsBar);
                        final TextView rateTV = (TextView)dialog2.findViewById(R.id.rateTV);
                        final EditText errorTV = (EditText) dialog2.findViewById(R.id.reviewED);
                        final Button cancelRate=(Button) dialog2.findViewById(R.id.cancelRateBtn);
                        final Button submitRate=(Button) dialog2.findViewById(R.id.submitRateBtn);
                        final Button cancelRate1=(Button) dialog2.findViewById(R.id.cancelRateBtn2);
                        final LinearLayout lenearlayout=dialog2.findViewById(R.id.lenearlayout);
                        submitRate.startAnimation(animBlink);
                        final ImageView  imageview_account_profile1=dialog2.findViewById(R.id.imageview_account_profile1);

                        // An empty image URL falls back to a bundled student icon for the dialog's
                        // profile picture.
                        if (img.equalsIgnoreCase(""))
                        {
                            Glide.with(context)
                                    .load(R.drawable.ic_student)
                                    .into(imageview_account_profile1);
                        }
                        else

                        {
                            Glide.with(context)
                                    .load(img)
                                    .into(imageview_account_profile1);
                        }

                        final String rateValue1 =String.valueOf(ratingsBar.getRating());
                        // Five stars in whole steps, starting at zero. rateTV mirrors the bar's
                        // progress value on every change, and submit reads the rating from that
                        // text.
                        ratingsBar.setNumStars(5);
                        ratingsBar.setStepSize((float) 1.0);

                        ratingsBar.setRating((float) 0.0);
                        rateTV.setText(String.valueOf((ratingsBar.getProgress())));
                        ratingsBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                rateTV.setText(String.valueOf((ratingsBar.getProgress())));
                            }
                        });

                        // Already reviewed: show read-only
                        if (data.get(position).getRating() > 0||data.get(position).getReview_writen()!=null)
                        {
                            ratingsBar.setRating(data.get(position).getRating());
                            ratingsBar.setEnabled(false);
                            errorTV.setText(data.get(position).getReview_writen());
                            errorTV.setFocusable(false);
                            submitRate.setVisibility(View.GONE);
                            lenearlayout.setVisibility(View.GONE);
                            cancelRate1.setVisibility(View.VISIBLE);
                        }

                        submitRate.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                dialog2.dismiss();
                                String reviews=errorTV.getText().toString();
                                String ratingTV=rateTV.getText().toString();

                                // rateTV always holds a number written from getProgress, so in
                                // practice this check rejects only an empty review.
                                if (errorTV.getText().toString().isEmpty() || rateTV.getText().toString().isEmpty())
                                {
                                    Toast.makeText(context, "Please Enter Review And Rate", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                int width = WindowManager.LayoutParams.MATCH_PARENT;
                                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog2.getWindow().setLayout(width, height);
                                final Realm realm = Realm.getDefaultInstance();
                                // The rating is saved locally before the network call, with
                                // upload_flag 1 marking it as not yet accepted by the service. The
                                // change is made in a fresh Realm instance inside a transaction,
                                // and that instance is closed afterwards.
                                Speaker chat = realm.where(Speaker.class).equalTo("speakerid",speaker_id).findFirst();

                                realm.beginTransaction();

                                chat.setReview_writen(reviews);
                                chat.setRating(Integer.parseInt(ratingTV));
                                chat.setUpload_flag(1);

                                realm.commitTransaction();
                                realm.close();
                                // Rebinding the rows shows the saved rating and review at once.
                                notifyDataSetChanged();
                                submitreview(reviews,ratingTV,speaker_id);
                            }
                        });

                        cancelRate1.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                dialog2.dismiss();
                            }
                        });

                        // A transparent window background leaves only the dialog layout's own
                        // drawing visible.
                        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog2.show();
                        cancelRate.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog2.dismiss();
                            }
                        });

                    } else {
                        Log.d("Return", "getTestTime older than getCurrentTime ");

                    }


                }else
                {
                    System.out.println("How to get here?");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWrite_Review;
        ImageView imageView;
        TextView name;
        RelativeLayout speaker_review_layout,layout_progrss;
        RatingBar speaker_rating_bar;
        public ViewHolder(View itemView) {
            super(itemView);

            imageView= itemView.findViewById(R.id.ivProfilePic);
            name =itemView.findViewById(R.id.tvProfileName);
            speaker_review_layout=  itemView.findViewById(R.id.speaker_review_layout1);
            speaker_rating_bar=  itemView.findViewById(R.id.speaker_rating_bar);
            layout_progrss=itemView.findViewById(R.id.layout_progrss);
            tvWrite_Review=itemView.findViewById(R.id.tvWrite_Review);
        }
    }

    /**
     * Sends the review to the service for the first CustomerDataModel's customer, with the rating
     * text parsed to an int, the adapter's img_id and the speaker id. A new Retrofit client is
     * built for each call. Its callback executor posts to the main looper, so the Realm write,
     * notifyDataSetChanged and Toast in the callbacks run on the UI thread.
     */
    private void submitreview(final String reviews, final String ratingTV, final int speaker_id) {

        CustomerDataModel customerDataModel= realm.where(CustomerDataModel.class).findFirst();
        int customer_id=customerDataModel.getCustomer_id();

        final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/api/Intrest/")
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();

        ApiInterface av = retrofit.create(ApiInterface.class);

        Call<Review_model> call = av.Speaker_Review(customer_id,reviews,Integer.parseInt(ratingTV),img_id,speaker_id);

        call.enqueue(new Callback<Review_model>() {
            @Override
            public void onResponse(Call<Review_model> call, Response<Review_model> response) {
                if (response.body() != null) {
                    // Only a reply whose Message equals Success, in any letter case, resets
                    // upload_flag to 0. Any other reply, or a null body, leaves the row with flag
                    // 1.
                    if (response.body().Message.equalsIgnoreCase("Success")) {

                        final Realm realm = Realm.getDefaultInstance();
                        Speaker chat = realm.where(Speaker.class).equalTo("speakerid",speaker_id).findFirst();

                        realm.beginTransaction();

                        chat.setReview_writen(reviews);
                        chat.setRating(Integer.parseInt(ratingTV));
                        chat.setUpload_flag(0);

                        realm.commitTransaction();
                        realm.close();
                        notifyDataSetChanged();
                        Toast.makeText(context, "Review Submitted", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Review_model> call, Throwable t) {
                Log.i("error", String.valueOf(call));

            }
        });

    }
}
