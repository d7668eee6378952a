/*
 * Lays out a wrapping set of selectable tags plus a trailing select-all entry. setTags or
 * setTagList fills tagList, and addTagViews rebuilds one EvaluateTagView per entry, storing each
 * TagInfo as its view's tag. A click on a view only reports to tagClickListener. The selection
 * changes when onTagClicked is called: it toggles the TagInfo, keeps the all entry consistent with
 * the named tags, copies the states onto the views and notifies tagSelectedListener.
 */
package com.jallevio.client.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jallevio.client.comment.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tag容器
 */

public class EvaluateTagViewGroup extends AutoWrapLinearLayout {
    /**
     * getTagList returns this same list, and setTagList adopts the caller's list as is. Changes
     * made through either reference alter the model without rebuilding the views.
     */
    public List<TagInfo> tagList = new ArrayList<>();

    public final List<EvaluateTagView> tagViews = new ArrayList<>();

    public OnTagSelectedListener tagSelectedListener;

    public OnTagClickListener tagClickListener;

    public EvaluateTagViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is known only after super.onMeasure, so it is passed to setLayoutWidth here.
        setLayoutWidth(getMeasuredWidth());
    }

    public final void initLayout() {
        int margin = BaseUtils.dpToPx(getContext(), 8.0f);
        setItemMarginTop(margin);
        setItemMarginRight(margin);
    }

    public void setTags(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Earlier tags and their selection states are discarded. A null or empty list returns
        // earlier and leaves the current tags shown.
        tagList.clear();
        for (String tag : tags) {
            tagList.add(new TagInfo(tag));
        }
        // The all entry is appended after the named tags and starts unselected like them.
        TagInfo all = new TagInfo(getContext().getString(R.string.evaluate_tag_all));
        all.setAll(true);
        tagList.add(all);
        addTagViews();
    }

    public final void addTagViews() {
        // Rebuilds the views from tagList, so tagViews keeps lining up with it by index.
        removeAllViews();
        tagViews.clear();
        for (TagInfo tagInfo : tagList) {
            EvaluateTagView tagView = createTagView(tagInfo);
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    /**
     *
     * OnTagClickListener
     *
     */
    public interface OnTagClickListener {
        void onTagClick(View view, boolean select);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     *
     * OnTagSelectedListener
     *
     */
    public interface OnTagSelectedListener {
        void onTagSelected(List<String> selectTags, boolean select);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.tagSelectedListener = listener;
    }

    public void onTagClicked(View view) {
        if (view.getTag() instanceof TagInfo) {
            TagInfo tagInfo = (TagInfo) view.getTag();
            // Example with tags A, B and all: clicking A with nothing selected selects A, and
            // updateAllState counts 1 of 2, leaving all off. Clicking B then counts 2, which
            // equals size - 1, and turns all on. Clicking all while it is on clears every entry.
            tagInfo.setSelected(!tagInfo.isSelected());
            if (tagInfo.isAll()) {
                setAllSelected(tagInfo.isSelected());
            } else {
                updateAllState();
            }
            syncChildSelection();
            if (tagSelectedListener != null) {
                // Passes the names that share the clicked tag's new state, so a deselect reports
                // the unselected names. The all entry is never included.
                tagSelectedListener.onTagSelected(getSelectedTags(tagInfo.isSelected()), tagInfo.isSelected());
            }
        }
    }

    public final void syncChildSelection() {
        for (int index = 0; index < tagViews.size(); index++) {
            EvaluateTagView tagView = tagViews.get(index);
            tagView.setSelected(tagList.get(index).isSelected());
        }
    }

    public final void updateAllState() {
        int selectCounts = 0;
        for (int index = 0; index < tagList.size(); index++) {
            TagInfo tagInfo = tagList.get(index);
            if (!tagInfo.isAll && tagInfo.isSelected()) {
                selectCounts++;
            }
        }
        if (selectCounts == 0) {
            setAllSelected(false);
        } else {
            // tagList.size() - 1 is the number of named tags, given the single all entry that
            // setTags appends. When every named tag is selected, every entry, all included, is set
            // selected.
            if (selectCounts == tagList.size() - 1) {
                setAllSelected(true);
            } else {
                // A partial selection clears only the all entry and leaves the named tags as they
                // are.
                TagInfo tagInfo = findAllTag();
                if (tagInfo != null) {
                    tagInfo.setSelected(false);
                }
            }
        }
    }

    public final void setAllSelected(boolean selected) {
        for (TagInfo tagInfo : tagList) {
            tagInfo.setSelected(selected);
        }
    }

    public final EvaluateTagView createTagView(TagInfo tagInfo) {
        EvaluateTagView tagView = new EvaluateTagView(getContext());
        tagView.setTag(tagInfo);
        tagView.setText(tagInfo.getName());
        tagView.setSelected(tagInfo.isSelected());
        // Reports the view and its TagInfo's selection at click time without toggling it. Toggling
        // happens only in onTagClicked.
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagInfo tag = (TagInfo) v.getTag();
                if (getClickListener(EvaluateTagViewGroup.this) != null) {
                    getClickListener(EvaluateTagViewGroup.this).onTagClick(v, tag.isSelected());
                }
            }
        });
        return tagView;
    }

    /**
     * getClickListener
     *
     * @param tagViewGroup tagViewGroup
     * @return return
     */
    public static OnTagClickListener getClickListener(EvaluateTagViewGroup tagViewGroup) {
        return tagViewGroup.tagClickListener;
    }

    /**
     * 获取当前选择的或未选择的tags
     *
     * @param selected if true，返回选择的，否则返回未选择的
     * @return tags
     */
    public final List<String> getSelectedTags(boolean selected) {
        List<String> selectTags = new ArrayList<>();
        for (TagInfo tagInfo : tagList) {
            if (tagInfo.isSelected() == selected && !tagInfo.isAll()) {
                selectTags.add(tagInfo.getName());
            }
        }
        return selectTags;
    }

    /**
     * Returns the first entry flagged as all, or null when there is none.
     */
    public final TagInfo findAllTag() {
        TagInfo all = null;
        for (int index = 0; index < tagList.size(); index++) {
            TagInfo tagInfo = tagList.get(index);
            if (tagInfo.isAll()) {
                all = tagInfo;
                break;
            }
        }
        return all;
    }

    /**
     * tag列表
     *
     * @return tags
     */
    public List<TagInfo> getTagList() {
        return tagList;
    }

    /**
     * 设置展示数据
     *
     * @param tagInfos tags
     */
    public void setTagList(List<TagInfo> tagInfos) {
        // Empty input leaves the current list and views untouched.
        if (BaseUtils.isListEmpty(tagInfos)) {
            return;
        }
        this.tagList = tagInfos;
        addTagViews();
    }

    /**
     * TagInfo
     */
    public static class TagInfo implements Serializable {
        /**
         * A fixed id keeps serialized TagInfo objects readable by later builds while the fields
         * stay compatible.
         */
        private static final long serialVersionUID = 2531262579774442810L;

        private String name;

        private boolean isSelected;

        private boolean isAll;

        /**
         * TagInfo
         *
         * @param name name
         */
        public TagInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isAll() {
            return isAll;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAll(boolean all) {
            isAll = all;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
