/*
 * Connects one list to the fleet report presenter. The view_type given to the constructor is fixed
 * and picks, for every row, the inflated layout, the presenter's bind method and its count method.
 * The viewType argument that RecyclerView passes in is ignored, so every row of one adapter uses
 * the same layout.
 */
package in.daldaza.discovery.ui.main.new_reports.fleet_reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.AppLogger;

public class Fleet_ReportAdapter extends RecyclerView.Adapter<Fleet_ReportViewHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_ITEMS = 2;
    private Fleet_ReportPresenter presenter;
    private final LayoutInflater inflater;
    private Context context;
    private int view_type;

    public Fleet_ReportAdapter(Fleet_ReportPresenter presenter, Context context, int view_type) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view_type = view_type;
    }

    @Override
    public Fleet_ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 inflates the report row and 2 the job report row; any other value inflates the loading
        // row, which is never bound but is counted with getJobItemCount.
        View view = view_type == VIEW_TYPE_ITEM ? inflater.inflate(R.layout.inflate_report, parent, false) : view_type == VIEW_TYPE_ITEMS ? inflater.inflate(R.layout.inflate_jobreport, parent, false) : inflater.inflate(R.layout.inflate_loading, parent, false);
        return new Fleet_ReportViewHolder(view, view_type);
    }

    @Override
    public void onBindViewHolder(Fleet_ReportViewHolder holder, int position) {
        AppLogger.d("working  "+view_type);
        if (view_type == VIEW_TYPE_ITEM) {
            presenter.onBindViewHolder(holder, position);
        } else if(view_type == VIEW_TYPE_ITEMS){
            AppLogger.d("working  "+view_type);
            presenter.onJobBindViewHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        // Only view type 1 uses the trip item count; every other value falls back to the job
        // count.
        if (view_type == VIEW_TYPE_ITEM) {
            return presenter.getItemCount();
        } else {
            return presenter.getJobItemCount();
        }

    }
}
