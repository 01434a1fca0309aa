/*
 * Adds nothing to RecyclerView.Adapter; it only gives adapters a shared supertype.
 */
package in.daldaza.discovery.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
