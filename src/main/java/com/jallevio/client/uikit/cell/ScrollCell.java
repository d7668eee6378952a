/*
 * Linear scroll card whose nested adapter, after the parent's binding, turns any non-positive
 * layout height of a child item view into WRAP_CONTENT. h() runs the parent's setup first and then
 * installs that adapter.
 */
package com.jallevio.client.uikit.cell;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.core.adapter.BinderViewHolder;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.structure.cell.LinearScrollCell;

/**
 * 卡片
 */
public class ScrollCell extends LinearScrollCell
{

    @Override
    public void h()
    {
        super.h();
        // Assigned after super.h(), so this adapter replaces whatever the parent call stored in H.
        H = new ScrollAdapter(b());
    }

    /**
     * ScrollAdapter
     */
    public class ScrollAdapter extends Adapter
    {
        /**
         * 构造方法
         * @param gridSupportAdapter 界面Adapter
         */
        public ScrollAdapter(GroupBasicAdapter gridSupportAdapter)
        {
            super(gridSupportAdapter);
        }

        @Override
        public void a(BinderViewHolder binderViewHolder, int position)
        {
            super.a(binderViewHolder, position);
            ViewGroup.LayoutParams lp = binderViewHolder.b.getLayoutParams();
            // Heights of zero, MATCH_PARENT (-1) and WRAP_CONTENT (-2) all pass this test, so a
            // child declared MATCH_PARENT ends up sized to its content; positive pixel heights are
            // kept.
            if (lp.height <= 0)
            {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // RecyclerView binds through here, so every bind reaches the height adjustment in a;
            // holders must be BinderViewHolder instances or the cast throws.
            a((BinderViewHolder) holder, position);
        }
    }
}
