/*
 * Adapts the presenter's idle report rows to a RecyclerView. The adapter holds no data of its own.
 * Its count and its row binding both come from IdleReportPresenter, so the presenter's list and
 * its notifyAdapter calls decide what is shown.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class IdleReportAdapter extends RecyclerView.Adapter<IdleReportViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private IdleReportPresenter presenter;
    private Context context;
    public IdleReportAdapter(IdleReportPresenter presenter , Context context) {
        this.presenter = presenter;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public IdleReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Type 0 inflates an idle report row, and any other type inflates a loading row.
        if (viewType == VIEW_TYPE_ITEM){
            view = inflater.inflate(R.layout.inflate_idle_report, parent, false);
        }else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }

        return new IdleReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IdleReportViewHolder holder, int position) {
        // The presenter fills the row from its list entry at this position and attaches the click
        // handler.
        presenter.onBindViewHolder(holder, position);
    }



    @Override
    public int getItemCount() {
        // Any placeholder entry in the presenter's list is counted here as well.
        return presenter.getItemCount();
    }
}
