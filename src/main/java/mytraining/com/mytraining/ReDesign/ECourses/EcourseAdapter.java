/*
 * Binds a list of AllEventModel events to cards that show the name, start and end dates, an image,
 * and a marker when a CustomerEventModel shares the event's id. Each bind queries Realm for that
 * marker. A tap looks for events whose isParent equals the tapped event's id and opens
 * SubEventDetail when any exist, otherwise Event_detail. One Realm instance opened in the
 * constructor serves every query.
 */
package mytraining.com.mytraining.ReDesign.ECourses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class EcourseAdapter extends RecyclerView.Adapter<EcourseAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, so later changes to it need the caller to notify the
     * adapter.
     */
    ArrayList<AllEventModel> eventModels;
    Context context;
    Typeface typeface1;
    Realm realm;
    /**
     * A single field shared by all rows, overwritten with each bound row's parsed end date.
     */
    Date end_date;

    public EcourseAdapter(Context context, ArrayList<AllEventModel> eventModels) {
        this.eventModels=eventModels;
        this.context=context;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        // Realm instances are confined to the opening thread, so the adapter must be created on
        // the UI thread where binding and clicks run.
        realm=(Realm.getDefaultInstance());

    }

    @NonNull
    @Override
    public EcourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ecourse_rv_layout, viewGroup, false);
        return new EcourseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EcourseAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.dashboard_tv.setText(eventModels.get(position).getEvent_name());

        int key_id = eventModels.get(position).getEvent_id();

        RealmResults<CustomerEventModel> pre_realmResults = realm
                .where(CustomerEventModel.class)
                .equalTo("event_id", key_id)
                .findAll();

        // Both branches set visibility because recycled holders keep the state of the row they
        // showed before.
        if (pre_realmResults.size() > 0) {
            viewHolder.dashboard_tv_pre.setVisibility(View.VISIBLE);
        }else{
            viewHolder.dashboard_tv_pre.setVisibility(View.GONE);
        }


        Date date = eventModels.get(position).getStart_date();
        // Formats the stored Date as day/month/year for display.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = simpleDateFormat.format(date);

        String end_Date = eventModels.get(position).getEnd_date();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
        // The end date is stored as text and must match dd/MM/yyyy; a ParseException is only
        // printed, and binding continues.
        try {
            Date sDate=simpleDateFormat1.parse(strDate);
            end_date=simpleDateFormat1.parse(end_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The end date is shown exactly as stored, whether or not it parsed.
        viewHolder.dashboard_tv_et.setText("End Date:- "+eventModels.get(position).getEnd_date());
        viewHolder.dashboard_tv_st.setText("Start Date:- "+strDate);

        viewHolder.dashboard_tv.setTypeface(typeface1);
        viewHolder.dashboard_tv_et.setTypeface(typeface1);
        viewHolder.dashboard_tv_st.setTypeface(typeface1);

        String photo_image = eventModels.get(position).getEvent_img();

        Glide.with(context).load(photo_image)
                .placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);

        // Position is captured when the row is bound, and the list entry is read again when the
        // card is clicked.
        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String parent_id=eventModels.get(position).getIsParent();
                String name=eventModels.get(position).getEvent_name();
                int img_id= eventModels.get(position).getEvent_id();
                ChekcSubCar(parent_id,img_id,name);
            }
        });

    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    /**
     * isParent is stored as text, so the id is converted before matching; parent_id is only
     * logged.
     */
    private void ChekcSubCar(String parent_id, int img_id,String name) {

        RealmResults<AllEventModel> eventModelRealmResults= realm.where(AllEventModel.class)
                .equalTo("isParent",String.valueOf(img_id))
                .findAll();
        if (eventModelRealmResults.size()>0){

            Intent intent = new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            intent.putExtra("event_name", String.valueOf(name));
            Log.e("id",String.valueOf(parent_id));
            context.startActivity(intent);


        }else {

            Intent intent = new Intent(context, Event_detail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            Log.e("id",String.valueOf(parent_id));
            context.startActivity(intent);

        }

    }

    /**
     * Looks up each child view once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv;
        TextView dashboard_tv,dashboard_tv_et,dashboard_tv_st,dashboard_tv_pre;
        CardView cardiview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            dashboard_iv=itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv=itemView.findViewById(R.id.dashboard_tv);

            dashboard_tv_et=itemView.findViewById(R.id.dashboard_tv_et);
            dashboard_tv_st=itemView.findViewById(R.id.dashboard_tv_st);
            cardiview=itemView.findViewById(R.id.cardiview);
            dashboard_tv_pre=itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }
}
