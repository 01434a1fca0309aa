/*
 * Feeds a RecyclerView from DrivinBehaviorPresenter. The presenter supplies the item count and
 * binds each row, and the adapter itself only inflates the row layouts.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class DrivinBehaviorAdapter extends RecyclerView.Adapter<DrivinBehaviorViewHolder> {
  private final LayoutInflater inflater;
  private static final int VIEW_TYPE_ITEM = 0;
  private DrivinBehaviorPresenter presenter;
  private Context context;

  public DrivinBehaviorAdapter(DrivinBehaviorPresenter presenter, Context context) {
    this.presenter = presenter;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public DrivinBehaviorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == VIEW_TYPE_ITEM) {
      // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
      // still takes the parent's layout parameters.
      view = inflater.inflate(R.layout.inflate_driving_behavior, parent, false);
    } else {
      view = inflater.inflate(R.layout.inflate_loading, parent, false);
    }
    return new DrivinBehaviorViewHolder(view);
  }

  @Override
  public void onBindViewHolder(DrivinBehaviorViewHolder holder, int position) {
    // The presenter reads its own list at this position, so the count returned below must match
    // that same list.
    presenter.onBindViewHolder(holder, position);
  }


  @Override
  public int getItemCount() {
    return presenter.getItemCount();
  }

}
