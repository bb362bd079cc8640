/*
 * Shows a Realm result set of customer event records as a scrolling list of booking-history rows.
 * RecyclerView calls onCreateViewHolder to inflate a booking_history row and cache its child views
 * in ViewHolder. It then calls onBindViewHolder to fill those views from the record at each
 * position, and getItemCount to size the list. Fonts are read from assets once in the constructor
 * and shared by every bind.
 */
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

public class BookingHistory extends RecyclerView.Adapter<BookingHistory.ViewHolder> {

    /**
     * RealmResults is live, so the row count and the values read during binding follow the
     * underlying query rather than a snapshot.
     */
    RealmResults<CustomerEventModel> data;
    Context context;
    Typeface typeface1,typeface2;

    public BookingHistory(Context context ,RealmResults<CustomerEventModel> data) {
        super();
        this.data = data;
        this.context = context;

        // Loading here means each bind reuses one Typeface instead of reading the asset file per
        // row.
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
    }

    @Override
    public BookingHistory.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.booking_history, viewGroup, false);
        return new BookingHistory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookingHistory.ViewHolder viewHolder, int i) {

        String array_name = data.get(i).getTicket_id();
        // split takes a regex, so the dot is escaped; an unescaped "." would match every character
        // and leave no pieces.
        String[] array_data=array_name.split("\\.");
        String chter_;
        chter_=null;
        // Every pass assigns element 0, so the result is the text before the first dot: "AB12.7"
        // shows "AB12", and an id with no dot shows in full.
        for(int k=0;k<array_data.length;k++)
        {
            chter_=array_data[0];
        }
        viewHolder.txt_book_id.setText("Booking Ticket Id:- "+chter_);
        viewHolder.txt_book_id.setTypeface(typeface1);

        viewHolder.txt_event.setText("Event Name:- "+data.get(i).getEvent_name());
        viewHolder.txt_event.setTypeface(typeface1);
        // Only a flag of exactly 1 counts as booked; any other value, including 0, renders the
        // canceled text and thumb-down icon.
        if(data.get(i).getProecess_flag() == 1)
        {
            viewHolder.booking.setText("Ticket:- Booked");
            viewHolder.booking.setTypeface(typeface1);
            viewHolder.image_booked.setImageResource(R.drawable.ic_thumb_up_black_24dp);
        }
        else {
            viewHolder.booking.setText("Ticket:- Canceled");
            viewHolder.booking.setTypeface(typeface1);
            viewHolder.image_booked.setImageResource(R.drawable.ic_thumb_down_black_24dp);
        }

        viewHolder.txt_date.setText("Start Date :- "+data.get(i).getStart_date());
        viewHolder.txt_date.setTypeface(typeface1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_book_id,txt_event,txt_location,booking,txt_date;
        ImageView image_booked;

        public ViewHolder(View itemView) {
            super(itemView);
            // Lookups run once per holder, and recycled rows rebind through these cached
            // references.
            txt_book_id = (TextView)itemView.findViewById(R.id.txt_book_id);
            txt_event = (TextView)itemView.findViewById(R.id.txt_event);
            txt_location = (TextView)itemView.findViewById(R.id.txt_location);
            booking = (TextView)itemView.findViewById(R.id.booking);
            txt_date = (TextView)itemView.findViewById(R.id.txt_date);
            image_booked = (ImageView)itemView.findViewById(R.id.image_booked);

        }
    }
}
