/*
 * Fills a RecyclerView with exactly one row, the no_event_found layout, whatever the data list
 * holds. The constructor loads the font asset so that each holder can apply it to its
 * txt_no_Record text view when the row is created.
 */
package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.R;

public class NoRecordFoundAdapter extends RecyclerView.Adapter<NoRecordFoundAdapter.NoRecord> {
    Context context;
    List<OtpCheck.EventDetail> data;
    Typeface typeface;
    public NoRecordFoundAdapter(Context c, List<OtpCheck.EventDetail> data) {
        this.context=c;
        this.data=data;
        typeface = Typeface.createFromAsset(context.getAssets(),"Andes-Rounded.otf");
    }

    @NonNull
    @Override
    public NoRecord onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.no_event_found,parent,false);
        return new NoRecord(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoRecord holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant count, so the single message row shows even when data is empty; data is never
        // read.
        return 1;
    }
    public class NoRecord extends RecyclerView.ViewHolder{
        TextView textView;
        public NoRecord(View itemView) {
            super(itemView);
            textView=(TextView)itemView.findViewById(R.id.txt_no_Record);
            // Reads the adapter's typeface field, which the adapter constructor sets before any
            // holder exists.
            textView.setTypeface(typeface);
        }
    }
}
