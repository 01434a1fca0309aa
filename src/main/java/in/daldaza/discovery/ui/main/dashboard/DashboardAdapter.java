/*
 * Feeds dashboard rows to a RecyclerView without holding any row data itself. The
 * DashboardPresenter supplies the item count and binds each row. The locate button on each row
 * reports its click back to that presenter with the row's holder and position. The constructor
 * builds one LayoutInflater from the given context and reuses it for every row.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardViewHolder> {

    private final LayoutInflater inflater;
    private DashboardPresenter presenter;
    private static final int VIEW_TYPE_ITEM = 0;

    private Context context;


    public DashboardAdapter(DashboardPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the item type shows the loading row
        View view =
                viewType == VIEW_TYPE_ITEM
                ? inflater.inflate(R.layout.inflate_dashboard, parent, false)
                : inflater.inflate(R.layout.inflate_loading, parent, false);
        return new DashboardViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final DashboardViewHolder holder, final int position) {
        presenter.onBindViewHolder(holder, position);

        holder.locateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onLocateClickListener(holder, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    /**
     * Only the displayed name changes here and presenter data is untouched, so a later bind shows
     * whatever name the presenter supplies.
     */
    public void changename(DashboardViewHolder viewHolder, int position,String name) {

        String oldname = viewHolder.vehicleNameTv.getText().toString();

       viewHolder.vehicleNameTv.setText(name);

    }
}
