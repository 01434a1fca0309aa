/*
 * Fills the fragment's @BindView fields from its inflated layout and clears them again on unbind;
 * an instance of this class is what the fragment's Unbinder field holds.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceTripDetailsFragment_ViewBinding implements Unbinder {
  private FenceTripDetailsFragment target;

  /**
   * Each lookup checks both that the id exists in source and that the view has the stated type,
   * naming the field when either check fails. A layout change therefore shows up at bind time
   * rather than at first use.
   */
  public FenceTripDetailsFragment_ViewBinding(FenceTripDetailsFragment target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.kilometers = Utils.findRequiredViewAsType(source, R.id.kilometers, "field 'kilometers'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.trip = Utils.findRequiredViewAsType(source, R.id.trip, "field 'trip'", TextView.class);
    target.dailyExpenseListView = Utils.findRequiredViewAsType(source, R.id.dailyExpenseListView, "field 'dailyExpenseListView'", RecyclerView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", CardView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice. Setting the fields
   * to null releases the views and lets the fragment tell that its view is gone.
   */
  @Override
  public void unbind() {
    FenceTripDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.kilometers = null;
    target.time = null;
    target.trip = null;
    target.dailyExpenseListView = null;
    target.outerLayout = null;
  }
}
