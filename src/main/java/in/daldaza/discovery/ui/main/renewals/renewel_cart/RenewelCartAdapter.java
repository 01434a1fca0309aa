/*
 * Shows the renewal cart as a list whose rows and row count come entirely from the presenter. The
 * adapter only inflates the row layout and hands each holder and position to the presenter to
 * fill.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class RenewelCartAdapter extends RecyclerView.Adapter<RenewelCartViewHolder> {

    private RenewelCartPresenter presenter;
    private Context context;
    private final LayoutInflater inflater;

    public RenewelCartAdapter(RenewelCartPresenter presenter, Context context, LayoutInflater inflater) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public RenewelCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.inflate_renewel_cart, parent, false);
        return new RenewelCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RenewelCartViewHolder holder, int position) {
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds positions 0 to this count minus one, so the presenter's count must
        // match the rows its onBindViewHolder can fill.
        return presenter.getItemCount();
    }
}
