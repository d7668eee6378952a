/*
 * Stacks item views vertically in a LinearLayout whose rows start as five ViewStubs. The rows are
 * inflated from one layout resource when an adapter is bound and reused on each refresh. The
 * adapter holds the list, and its notifyDataChanged runs the refresh only after bindAdapter has
 * linked it to this view. Rows past the list are hidden, not removed.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

public class VerticalItemView extends LinearLayout
{
  /**
   * Stubs created up front; refreshItems appends more when the list is longer.
   */
  private int initialCount = 5;

  private int layoutResource;

  private boolean laidOut;

  private ItemAdapter adapter;

  public VerticalItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  public VerticalItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public VerticalItemView(Context context)
  {
    super(context);
    init();
  }

  private void init()
  {
    setOrientation(VERTICAL);
    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
    for (int i = 0; i < this.initialCount; i++)
    {
      ViewStub viewStub = new ViewStub(getContext());
      addView(viewStub);
    }
  }

  public ItemAdapter getAdapter()
  {
    return this.adapter;
  }

  /**
   * setItemLayout and hideAllItems run before the adapter is stored, so hideAllItems acts on the
   * previous adapter's list, and nothing is hidden on the first bind.
   */
  public void bindAdapter(ItemAdapter adapter, int layoutResource)
  {
    setItemLayout(layoutResource);
    hideAllItems();
    this.adapter = adapter;
    this.adapter.host = this;
  }

  private void setItemLayout(int layoutResource)
  {
    if ((this.laidOut) && (this.layoutResource == layoutResource))
    {
      return;
    }
    this.layoutResource = layoutResource;
    for (int i = 0; i < getChildCount(); i++)
    {
      // Rows of an earlier layout give way to fresh stubs at their places.
      if (!(getChildAt(i) instanceof ViewStub))
      {
        removeViewAt(i);
        addView(new ViewStub(getContext()), i);
      }
      // Inflating swaps the stub for the row view in this layout, and setVisibility on the spent
      // stub then applies to that row, leaving it hidden until a refresh.
      ViewStub viewStub = (ViewStub)getChildAt(i);
      viewStub.setLayoutResource(this.layoutResource);
      viewStub.inflate();
      viewStub.setVisibility(GONE);
    }
    this.laidOut = true;
  }

  /**
   * Example: with 5 rows and 7 items, rows 0 to 4 are reused and shown, two stubs are appended and
   * inflated, and all seven are bound; with 2 items, rows 2 to 4 are set GONE. The elapsed time in
   * milliseconds is logged.
   */
  private void refreshItems()
  {
    long time1 = System.currentTimeMillis();
    if ((this.adapter != null) && (this.adapter.items != null))
    {
      int size = this.adapter.items.size();
      for (int i = 0; i < size; i++)
      {
        View child;
        if (getChildCount() > i)
        {
          child = getChildAt(i);
          child.setVisibility(View.VISIBLE);
        }
        else
        {
          ViewStub viewStub = new ViewStub(getContext());
          addView(viewStub);
          viewStub.setLayoutResource(this.layoutResource);
          child = viewStub.inflate();
        }
        // The previous tag is compared with the new item, then replaced, so the next refresh sees
        // this item. bindView is skipped whenever dataChanged returns false.
        Object item = this.adapter.items.get(i);
        if (this.adapter.dataChanged(child.getTag(), item))
          this.adapter.bindView(child, i, item);
        child.setTag(item);
      }
      if (size < getChildCount())
        for (int j = size; j < getChildCount(); j++)
          getChildAt(j).setVisibility(GONE);
    }
    long time2 = System.currentTimeMillis();
    LogManager.log("VerticalItemView", "VerticalItemView>>>>>>>>>>>>>>>>host" + (time2 - time1));
  }

  /**
   * Hides rows from the top, one per entry in the adapter's list.
   */
  private void hideAllItems()
  {
    if ((this.adapter != null) && (this.adapter.getProvider() != null))
      for (int i = 0; i < this.adapter.getProvider().size(); i++)
        getChildAt(i).setVisibility(GONE);
  }

  public static abstract class ItemAdapter
  {
    private VerticalItemView host;
    /**
     * Starts as an empty list, so an adapter that never gets setProvider refreshes to zero visible
     * rows.
     */
    private List<?> items = new ArrayList();

    public List<?> getProvider()
    {
      return this.items;
    }

    /**
     * Callers must follow with notifyDataChanged; a null list makes refresh a no-op.
     */
    public void setProvider(List<?> items)
    {
      this.items = items;
    }

    public abstract void bindView(View view, int position, Object item);

    public <T> boolean dataChanged(T oldItem, T newItem)
    {
      return true;
    }

    public void notifyDataChanged()
    {
      if (this.host != null)
        this.host.refreshItems();
    }
  }
}
