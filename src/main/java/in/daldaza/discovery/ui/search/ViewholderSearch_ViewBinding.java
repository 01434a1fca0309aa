/*
 * Looks up the textContent TextView in a row view and assigns it to the holder, throwing if the id
 * is missing or of another type. unbind nulls the field and throws IllegalStateException if called
 * a second time.
 */
package in.daldaza.discovery.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class ViewholderSearch_ViewBinding implements Unbinder {
  private ViewholderSearch target;

  public ViewholderSearch_ViewBinding(ViewholderSearch target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewholderSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
  }
}
