/*
 * RecyclerView adapter for the fence crossing list that holds no rows of its own. The presenter
 * owns the list, so the row count and the filling of each row are both delegated to it. The
 * adapter only inflates a row layout and hands the holder and position back to the presenter.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class FenceReportDetailsAdapter extends RecyclerView.Adapter<FenceReportDetailsViewHolder> {
    private final LayoutInflater inflater;
    private FenceReportDetailsPresenter presenter;
    private Context context;
    private static final int VIEW_TYPE_ITEM = 0;

    public FenceReportDetailsAdapter(FenceReportDetailsPresenter presenter, Context context) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public FenceReportDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A view type equal to VIEW_TYPE_ITEM gets the crossing row layout, and any other value
        // gets the loading row layout.
        if (viewType == VIEW_TYPE_ITEM) {

            view = inflater.inflate(R.layout.inflate_fence_details, parent, false);

        } else {

            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new FenceReportDetailsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FenceReportDetailsViewHolder holder, int position) {
        // The presenter reads its own list at this position, so the holder and the list must
        // describe the same rows.
        presenter.onBindViewHolder(holder, position);

    }


    @Override
    public int getItemCount() {
        // This count includes the placeholder entry that the presenter appends while more pages
        // remain.
        return presenter.getItemCount();
    }
}
