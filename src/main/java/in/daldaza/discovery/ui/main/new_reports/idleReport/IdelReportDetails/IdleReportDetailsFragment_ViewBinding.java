/*
 * Links an IdleReportDetailsFragment to its inflated layout. The constructor finds six views by
 * resource id and stores them in the fragment's fields, so it must run before the fragment uses
 * them. unbind clears those same fields and works only once per binding.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class IdleReportDetailsFragment_ViewBinding implements Unbinder {
  private IdleReportDetailsFragment target;

  public IdleReportDetailsFragment_ViewBinding(IdleReportDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks the id, or holds a view of another type
    // there, makes binding fail instead of leaving the field null.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.totaltime = Utils.findRequiredViewAsType(source, R.id.totaltime, "field 'totaltime'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.dailyExpenseListView = Utils.findRequiredViewAsType(source, R.id.dailyExpenseListView, "field 'dailyExpenseListView'", RecyclerView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    IdleReportDetailsFragment target = this.target;
    // Clearing target first means a second call finds it null and throws, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.totaltime = null;
    target.count = null;
    target.dailyExpenseListView = null;
    target.outerLayout = null;
  }
}
