/*
 * Shows events as cards in a RecyclerView and sends a tap to one of two detail screens. Each bind
 * fills a card from the AllEventModel at that position. It queries the shared Realm for matching
 * CustomerEventModel rows to decide whether an extra label shows, and it loads the event image
 * with Glide. A tap checks the same Realm for any event that names this one as its parent, then
 * starts either the sub-event screen or the single-event detail activity.
 */
package mytraining.com.mytraining.Adapter;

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

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class Onlin_Event_adpater extends RecyclerView.Adapter<Onlin_Event_adpater.ViewHolder>{
    Context context;
    ArrayList<AllEventModel> eventModels;
    Typeface typeface1;
    /**
     * Default Realm instance, opened once per adapter and reused for the lookups in every bind and
     * every tap.
     */
    Realm realm;
    Date end_date;

    public Onlin_Event_adpater(Context context,ArrayList<AllEventModel> list)
    {
        this.eventModels = list;
        this.context = context;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();
    }
    @NonNull
    @Override
    public Onlin_Event_adpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_layout, parent, false);
        return new Onlin_Event_adpater.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Onlin_Event_adpater.ViewHolder holder, final int position) {
        holder.dashboard_tv.setText(eventModels.get(position).getEvent_name());
        final int img_id=eventModels.get(position).getEvent_id();
        // Every CustomerEventModel row with this event's id counts. One or more rows show the
        // extra label and zero hides it. Both branches are needed because a recycled holder keeps
        // the visibility set for its previous row.
        RealmResults<CustomerEventModel> modelRealmResults = realm.where(CustomerEventModel.class).equalTo("event_id", img_id).findAll();

        if(modelRealmResults.size()>0) {
            holder.dashboard_tv_pre.setVisibility(View.VISIBLE);
        }
        else {
            holder.dashboard_tv_pre.setVisibility(View.GONE);
        }

        final Date date = eventModels.get(position).getStart_date();

        // The start date comes as a Date and is shown as zero-padded day/month/year text.
        String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(date);
        String dateend = eventModels.get(position).getEnd_date();
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // get event date

        try
        {
            //Start date
            df.parse(formattedDate);

            //End date
            end_date = df.parse(dateend);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // The end date is shown exactly as stored, while the start date uses the freshly formatted
        // text.
        holder.dashboard_tv_et.setText("End Date:- "+eventModels.get(position).getEnd_date());
        holder.dashboard_tv_st.setText("Start Date:- "+formattedDate);

        holder.dashboard_tv.setTypeface(typeface1);
        holder.dashboard_tv_et.setTypeface(typeface1);
        holder.dashboard_tv_st.setTypeface(typeface1);

        String img=eventModels.get(position).getEvent_img();
        // Glide shows the app icon until the image at this URL or path has loaded.
        Glide.with(context)
                .load(img)
                .placeholder(R.drawable.app_icon_new)
                .into(holder.dashboard_iv);

        holder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the list at the position captured when the row was bound.
                String isParentEvent = eventModels.get(position).getIsParent();
                String eventname=eventModels.get(position).getEvent_name();
                int orgeventId=eventModels.get(position).getEvent_id();
                ChekcSubCar(isParentEvent,orgeventId,eventname);
            }
        });
    }
    @Override
    public int getItemCount() {
        return eventModels.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv;
        TextView dashboard_tv,dashboard_tv_pre,dashboard_tv_et,dashboard_tv_st;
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
    // Go to Detail screen  check sub category exist or not
    private void ChekcSubCar(String parentid, int img_id, String evetname) {
        RealmResults<AllEventModel> secondlevelevent = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(img_id)).findAll();

        if(secondlevelevent.size()>0) {
            Intent intent = new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            intent.putExtra("event_name", String.valueOf(evetname));
            Log.e("id", String.valueOf(parentid));
            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);
        }
        else {
            Intent intent = new Intent(context, Event_detail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            Log.e("id", String.valueOf(parentid));
            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);
        }
    }
}
