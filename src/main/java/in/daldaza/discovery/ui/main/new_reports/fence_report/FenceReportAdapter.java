/*
 * Draws the fence report list but leaves the data to FenceReportPresenter: the row count and the
 * filling of each row come from the presenter, and the adapter only picks and inflates the row
 * layout.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class FenceReportAdapter extends RecyclerView.Adapter<FenceReportViewHolder> {

    private FenceReportPresenter presenter;
    private final LayoutInflater inflater;
    private Context context;
    private static final int VIEW_TYPE_ITEM = 0;
    public FenceReportAdapter (FenceReportPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FenceReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the fence row layout and any other type gets the loading row;
        // getItemViewType is not overridden here, so the inherited method decides the type.
        View view = viewType == VIEW_TYPE_ITEM ? inflater.inflate(R.layout.inflate_fence_report, parent, false) : inflater.inflate(R.layout.inflate_loading, parent, false);

        return new FenceReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FenceReportViewHolder holder, int position) {
        presenter.onBindViewHolder(holder,position);
    }



    @Override
    public int getItemCount() {
        // The count is read from the presenter on every layout pass, so the fragment must call
        // notifyAdapter after the presenter's list changes.
        return presenter.getItemCount();
    }
}
