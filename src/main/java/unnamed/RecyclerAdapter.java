package unnamed;

/**
 * The listener is optional. setListener(null) clears it.
 */
public abstract class RecyclerAdapter<VH extends ViewHolder> {
  public Listener listener;

  /**
   * Passes the holder to the listener, if one is set.
   */
  public void notifyListener(ViewHolder holder) {
    // Events are dropped while no listener is set.
    if (listener != null) {
      listener.onItemEvent(holder);
    }
  }

  public abstract VH newViewHolder();

  public abstract VH cloneViewHolder(VH item);

  public abstract VH viewHolderForType(int viewType);

  /**
   * @return number of items represented by this adapter.
   */
  public abstract int getItemCount();

  public void setListener(Listener newListener) {
    listener = newListener;
  }

  public interface Listener {
    void onItemEvent(ViewHolder viewHolder);
  }
}
