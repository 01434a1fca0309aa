/*
 * Feeds the halt report list to a RecyclerView by passing item count and row binding to the
 * presenter. The presenter's list is the only source of rows, and the adapter only inflates the
 * row layouts.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class HaltReportAdapter extends RecyclerView.Adapter<HaltReportViewHolder> {
    private HaltReportPresenter presenter;
    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private Context context;

    public HaltReportAdapter(HaltReportPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HaltReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // RecyclerView's default item view type is 0, which equals VIEW_TYPE_ITEM, so rows inflate
        // the halt report layout.
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_halt_report, parent, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new HaltReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HaltReportViewHolder holder, int position) {
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
