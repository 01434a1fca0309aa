/*
 * Supplies rows to the report list and picks trip-report or job-report rows from the view_type
 * fixed at construction. It holds no data itself: row counts and row binding are passed to the
 * presenter, which keeps trip and job results apart. Changing the report type therefore needs a
 * new adapter instance.
 */
package in.daldaza.discovery.ui.main.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.AppLogger;

public class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private ReportPresenter presenter;
    /**
     * 1 selects trip rows and 2 selects job rows; the fragment passes the same numbers.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_ITEMS = 2;
    private int view_type;

    public ReportAdapter(ReportPresenter presenter, Context context, int view_type) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view_type = view_type;
    }


    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        if (view_type == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_report, parent, false);
        } else if (view_type == VIEW_TYPE_ITEMS) {
            view = inflater.inflate(R.layout.inflate_jobreport, parent, false);
        } else
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        // The holder is given the same type as the layout it wraps.
        return new ReportViewHolder(view, view_type);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        AppLogger.d("working  " + view_type);
        // Trip rows bind through onBindViewHolder and job rows through onJobBindViewHolder; rows
        // of any other type are left unbound.
        if (view_type == VIEW_TYPE_ITEM)
            presenter.onBindViewHolder(holder, position);
        else if (view_type == VIEW_TYPE_ITEMS) {
            AppLogger.d("working  " + view_type);
            presenter.onJobBindViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // Any type other than 1 counts job items, so type 2 and the loading type both use
        // getJobItemCount.
        if (view_type== VIEW_TYPE_ITEM)
            return presenter.getItemCount();
        else
            return  presenter.getJobItemCount();


    }

}
