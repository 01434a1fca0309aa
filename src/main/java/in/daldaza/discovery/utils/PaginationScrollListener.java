/*
 * RecyclerView scroll listener for a linear list that hides or shows a view depending on scroll
 * direction and asks the subclass to load more items near the end. The subclass supplies the
 * loading and last-page state and the item threshold returned by getTotalPageCount.
 */
package in.daldaza.discovery.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        Log.e("hiii","hlooo3");

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A positive dy means the list moved toward later items; a dy of zero, as in calls after a
        // layout pass, changes nothing.
        if (dy > 0) {
            hideView();
        } else if (dy < 0) {
            showShowView();
        }

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // isLoading must become true inside loadMoreItems; otherwise every scroll event at the end
        // would request another load.
        if (!isLoading() && !isLastPage()) {
            Log.e("hiii",(visibleItemCount + firstVisibleItemPosition) +"   " + totalItemCount +" hlooo1 " + getTotalPageCount() );
            // Fires when the last visible position reaches the end: 10 children from position 15
            // with 25 items gives 25 >= 25. A first position of -1 means an empty list, and lists
            // with fewer items than getTotalPageCount never trigger a load.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= getTotalPageCount()) {
                Log.e("hiii","hlooo2");
                loadMoreItems();
            }

        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract int getTotalPageCount();

    public abstract void hideView();

    public abstract void showShowView();
}
