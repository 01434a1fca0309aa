/*
 * Feeds a RecyclerView from SearchPresenter and keeps no list of its own. The presenter supplies
 * the row count and fills each inflated inflate_search row. A tap on a row hands its position back
 * to the presenter, which passes the matching result on to the view.
 */
package in.daldaza.discovery.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.daldaza.discovery.R;
import in.daldaza.discovery.ui.base.BaseRecyclerViewAdapter;

public class AdapterSearch extends BaseRecyclerViewAdapter<ViewholderSearch> {
    private SearchPresenter presenter;
    private LayoutInflater inflater;

    public AdapterSearch(SearchPresenter presenter, Context context) {
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewholderSearch onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.inflate_search, parent, false);
        return new ViewholderSearch(view);
    }

    @Override
    public void onBindViewHolder(final ViewholderSearch holder, final int position) {
        presenter.bindView(holder, position);

        // The listener captures the position given at bind time, so a tap selects whatever entry
        // sat there when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.setSelectedData(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return presenter.getSearchCount();
    }
}
