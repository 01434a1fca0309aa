/*
 * Feeds the over-speed report list to a RecyclerView but holds no rows itself. The presenter owns
 * the data list and supplies both the row count and the filling of each row, so the adapter only
 * inflates row layouts.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class OverSpeedReportAdapter extends RecyclerView.Adapter<OverSpeedReportViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private OverSpeedReportPresenter presenter;
    private Context context;


    public OverSpeedReportAdapter(OverSpeedReportPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OverSpeedReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View type 0 gets the over-speed row layout, and any other value gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_over_speed, parent, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new OverSpeedReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder( OverSpeedReportViewHolder holder, int position) {
        // The presenter writes the row's data into the holder's views.
        presenter.onBindViewHolder(holder,position);
    }


    @Override
    public int getItemCount() {

        // The count includes any placeholder row the presenter has appended to its list.
        return presenter.getItemCount();
    }


}
