/*
 * Feeds an ExpandableListView with the attribute groups and their values, and keeps the selection
 * in two places. The first is the isSelected flag and the selected label on the entries
 * themselves, which the views draw from. The second is a map from attribute name to chosen value,
 * which callers read to filter. The constructor takes over the list's child clicks, so a tap goes
 * through select, updates both places and redraws. Group and child ids are their positions, so
 * they change if the list changes.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jallevio.client.category.R;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.jallevio.client.common.entities.AttrChildValueBeen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute filter of a category's product list: one group per attribute, its values as
 * children (each child names its attribute and holds a value). Picking a value selects it alone in
 * its group; the group's first value ("all") drops that attribute from the filter.
 */
public class AttrExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;

    private final List<AttrParentValueBeen> attrs;

    /**
     * Keyed by attribute name. LinkedHashMap keeps attributes in the order they were first picked,
     * and picking another value of an attribute already picked replaces it without moving it. Two
     * groups with the same name would share one entry.
     */
    private final Map<String, AttrChildValueBeen> selectedAttrMap = new LinkedHashMap<>();

    public AttrExpandAdapter(Context context, List<AttrParentValueBeen> attrs, ExpandableListView listView) {
        this.context = context;
        this.attrs = attrs;
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                select(groupPosition, childPosition);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Example: a group with values [all, red, blue] and a tap on position 2 sets the flags to
     * false, false, true, sets the group's label to blue and maps the group's name to the blue
     * value. A later tap on position 0 clears that flag, labels the group with the all string and
     * removes the name from the map.
     */
    private void select(int groupPosition, int childPosition) {
        AttrParentValueBeen parent = attrs.get(groupPosition);
        List<AttrChildValueBeen> children = parent.obtainChildList();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).resetIsSelected(i == childPosition);
        }
        parent.resetSelectedAttrName(label(children.get(childPosition), childPosition));
        if (childPosition == 0) {
            selectedAttrMap.remove(parent.getName());
        } else {
            selectedAttrMap.put(parent.getName(), children.get(childPosition));
        }
        notifyDataSetChanged();
    }

    private String label(AttrChildValueBeen value, int childPosition) {
        return childPosition == 0 ? context.getString(R.string.all) : value.obtainValue();
    }

    /**
     * Returns the live map, not a copy, so a caller that keeps it sees later picks.
     */
    public Map<String, AttrChildValueBeen> getSelectedAttrMap() {
        return selectedAttrMap;
    }

    /**
     * Clears the map only; the entries' flags and group labels keep their last values until select
     * changes them.
     */
    public void resetAll() {
        selectedAttrMap.clear();
    }

    @Override
    public int getGroupCount() {
        return attrs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AttrChildValueBeen> children = attrs.get(groupPosition).obtainChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return attrs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return attrs.get(groupPosition).obtainChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. The platform two-line layout shows the
        // attribute name and, below it, the value chosen in that group.
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        AttrParentValueBeen attr = attrs.get(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(attr.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(attr.getSelectedAttrName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The root of simple_list_item_checked is itself a CheckedTextView, which is why the row
        // view is cast directly. Position 0 shows the all string instead of its own value.
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
        AttrChildValueBeen value = attrs.get(groupPosition).obtainChildList().get(childPosition);
        ((CheckedTextView) view).setText(label(value, childPosition));
        ((CheckedTextView) view).setChecked(value.isIsSelected());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
