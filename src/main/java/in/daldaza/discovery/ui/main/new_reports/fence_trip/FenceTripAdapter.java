/*
 * Feeds a RecyclerView of fence-trip rows by handing the row count and each row's binding to
 * FenceTripPresenter, which holds the list. The adapter itself only inflates row views and wraps
 * them in FenceTrripViewHolder.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class FenceTripAdapter extends RecyclerView.Adapter<FenceTrripViewHolder>{

    private FenceTripPresenter presenter;
    private Context context;
    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;

    public FenceTripAdapter(FenceTripPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FenceTrripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_ITEM)
            view = inflater.inflate(R.layout.inflate_fence_trip, parent, false);
        else
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        return new FenceTrripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FenceTrripViewHolder holder, int position) {
        // The presenter fills the holder's views from its list and sets the row's click handler.
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count includes the empty placeholder entry that the presenter appends while more
        // pages remain.
        return presenter.getItemCount();
    }


}
