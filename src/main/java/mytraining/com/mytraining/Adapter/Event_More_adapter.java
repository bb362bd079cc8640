package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;

public class Event_More_adapter extends RecyclerView.Adapter<Event_More_adapter.ViewHolder>  {


    /**
     * Despite its name this field holds the click listener passed as the first argument; context1
     * is the Context actually used.
     */
    View.OnClickListener context;
    RealmResults<CustomerEventModel> customereventmodel;
    Context context1;
    Typeface typeface1,typeface2;

    public Event_More_adapter(View.OnClickListener context, RealmResults<CustomerEventModel> customereventmodel, Context context1)
    {

        this.context = context;
        this.context1 = context1;
        this.customereventmodel = customereventmodel;

        // Loaded once so each bind shares the same Typeface objects rather than rereading the
        // asset.
        typeface1 = Typeface.createFromAsset(context1.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context1.getAssets(), "Andes-Rounded.otf");
    }

    @Override
    public Event_More_adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.more_event_detail, viewGroup, false);
        return new Event_More_adapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(Event_More_adapter.ViewHolder viewHolder, int i) {

        // The ticket id is shown as stored, with nothing cut at the dot as BookingHistory does.
        viewHolder.txt_event_ticket_edm.setText(customereventmodel.get(i).getTicket_id());
        viewHolder.txt_event_ticket_edm.setTypeface(typeface1);
        // Flag value 1 maps to the booked text and thumb-up icon; every other value maps to the
        // canceled pair.
        if(customereventmodel.get(i).getProecess_flag() == 1)
        {
            viewHolder.txt_event_status.setText("Ticket Booked Successfully");
            viewHolder.txt_event_status.setTypeface(typeface1);
            viewHolder.event_img_status_edm.setImageResource(R.drawable.ic_thumb_up_black_24dp);
        }
        else {
            viewHolder.txt_event_status.setText("Ticket Canceled");
            viewHolder.txt_event_status.setTypeface(typeface1);
            viewHolder.event_img_status_edm.setImageResource(R.drawable.ic_thumb_down_black_24dp);
        }
        // Null and empty seat numbers both end in the same in-process message; only a non-empty
        // value is shown as the seat. The null check must come first, because calling isEmpty on
        // null would throw.
        if(customereventmodel.get(i).getSeat_no() != null)
        {
            if(customereventmodel.get(i).getSeat_no().isEmpty())
            {
                viewHolder.event_seat_edm.setText("Seat allotment Is In Process");
            }
            else {
                viewHolder.event_seat_edm.setText(customereventmodel.get(i).getSeat_no());
                viewHolder.event_seat_edm.setTypeface(typeface1);
            }

        }
        else{
            viewHolder.event_seat_edm.setText("Seat allotment Is In Process");
            viewHolder.event_seat_edm.setTypeface(typeface1);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the live result size, so the count tracks changes to the query.
        return customereventmodel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_event_ticket_edm,txt_event_status,event_seat_edm;
        ImageView event_img_status_edm;


        public ViewHolder(View itemView) {
            super(itemView);

            // Found once per holder so binding does no view lookups.
            txt_event_ticket_edm = (TextView)itemView.findViewById(R.id.txt_event_ticket_edm);
            txt_event_status = (TextView)itemView.findViewById(R.id.txt_event_status);
            event_seat_edm = (TextView)itemView.findViewById(R.id.event_seat_edm);
            event_img_status_edm = (ImageView)itemView.findViewById(R.id.event_img_status_edm);
        }

    }
}
