/*
 * Row holder for the search list. The constructor binds textContent from the inflated row, and
 * SearchPresenter.bindView later fills it with a result's vehicle number.
 */
package in.daldaza.discovery.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

class ViewholderSearch extends RecyclerView.ViewHolder {
    @BindView(R.id.textContent)
    TextView textContent;

    public ViewholderSearch(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
