/*
 * Binds a list of SearchArrayPojo to rows of mclassroom_search_rv. The constructor keeps the
 * caller's list itself, so later changes to that list show up only after the caller tells the
 * adapter about them.
 */
package mytraining.com.mytraining.ReDesign.DashBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.SearchArrayPojo;

/**
 * The dashboard search dialog's result rows: each item's title and date. Taps are handled by the
 * dialog's RecyclerTouchListener.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SearchArrayPojo> items;

    public Adapter(Context context, ArrayList<SearchArrayPojo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mclassroom_search_rv, parent, false));
    }

    /**
     * An event's date is a Date, shown as dd/MM/yyyy; a classroom item's is its text.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchArrayPojo item = items.get(position);
        holder.title.setText(item.getTitle());
        Object date = item.getDate();
        // getDate is typed Object. A Date is formatted with the default locale, a String is shown
        // unchanged, and null gives an empty text, so no row keeps text from the item it showed
        // before.
        holder.date.setText(date instanceof Date ? new SimpleDateFormat("dd/MM/yyyy").format((Date) date)
                : date == null ? "" : date.toString());
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list on each call.
        return items.size();
    }

    /**
     * Finds the two text views once per row, so binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dashboard_tv);
            date = itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }
}
