/*
 * Supplies rows for the idle report details list while holding no data of its own: the item count
 * and row binding both go to the presenter, whose list is the only source of rows. Because of
 * that, the view must call notifyDataSetChanged after the presenter changes its list. Rows are
 * inflated from one of two layouts, chosen by view type.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class IdelReportDetailsAdapter extends RecyclerView.Adapter<IdelReportDetailsViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * Built once from the given context and reused for every row inflation.
     */
    private final LayoutInflater inflater;
    private Context context;
    private IdelReportDetailsPresenter presenter;

    public IdelReportDetailsAdapter(IdelReportDetailsPresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public IdelReportDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_idle_details, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, viewGroup, false);
        }
        return new IdelReportDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IdelReportDetailsViewHolder holder, int position) {
        presenter.onBindViewHolder(holder,position);
    }


    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
