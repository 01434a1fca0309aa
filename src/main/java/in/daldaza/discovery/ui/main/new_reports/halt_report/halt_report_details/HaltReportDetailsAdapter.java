/*
 * Feeds the halt list's RecyclerView by handing row count and row binding to the presenter, which
 * owns the list of halts, while the adapter itself only inflates row views. The fragment creates
 * it with the same presenter it uses for loading, so every refresh the presenter triggers through
 * the view shows up here.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class HaltReportDetailsAdapter  extends RecyclerView.Adapter<HaltReportDetailsViewHolder> {

    private final LayoutInflater inflater;
    private static final int VIEW_TYPE_ITEM = 0;
    private Context context;
    private HaltReportDetailsPresenter presenter;

    public HaltReportDetailsAdapter(HaltReportDetailsPresenter presenter, Context context) {
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.context = context;
    }

    @NonNull
    @Override
    public HaltReportDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // View type 0 gets the halt row layout, and any other type gets the loading layout.
        view = i == VIEW_TYPE_ITEM
                ? inflater.inflate(R.layout.inflate_halt_details,viewGroup, false)
                : inflater.inflate(R.layout.inflate_loading, viewGroup, false);

        return new HaltReportDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HaltReportDetailsViewHolder holder, int position) {
        // Nothing is stored here, so a position indexes straight into the presenter's list.
        presenter.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
