/*
 * Builds one CheckBox per part in diy_package_parts, labelled with the part's name and the price
 * of its chosen attribute, or else the part's own price. The parts are shared objects. Toggling a
 * box writes the chosen attribute straight into its part. reportSelection then rescans every part
 * and sends the listener a one-entry map from groupId to the parts that are chosen. Only the
 * argument constructor provides the context and parts; after the no-argument one, context is null
 * and onCreateView returns no view.
 */
package com.jallevio.client.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.SubPackageAttr;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DiyPackageListener;

/**
 * One group of a DIY package on the settlement page: a row per part, checked when the part has a
 * chosen attribute. Checking a part chooses its first attribute, unchecking clears it; each change
 * reports the group's chosen parts to the page under the group id.
 */
public class PackageProductListFragment extends AbstractFragment {
    private Context context;

    private List<DIYSbomPackageInfo> packages;

    private String groupId;

    private DiyPackageListener listener;

    public PackageProductListFragment() {
    }

    public PackageProductListFragment(Context context, List<DIYSbomPackageInfo> packages, String groupId,
                                      DiyPackageListener listener,
                                      LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy) {
        this.context = context;
        this.packages = packages;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, for example after the no-argument constructor, no rows are built and
        // the fragment has no view.
        if (context == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.diy_package_product_list, container, false);
        LinearLayout parts = view.findViewById(R.id.diy_package_parts);
        for (final DIYSbomPackageInfo part : packages) {
            CheckBox row = new CheckBox(context);
            String price = part.getSelectedAttr() != null ? part.getSelectedAttr().getPrice() : part.getPrice();
            row.setText(part.getSbomName() + "  " + getString(R.string.common_cny_signal)
                + CommonUtils2.formatPrice(price));
            row.setMinHeight(CommonUtils2.dpToPx(context, 48));
            // The box is checked from the model before its listener is attached, so this initial
            // state sends no report.
            row.setChecked(part.getSelectedAttr() != null);
            row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    List<SubPackageAttr> attrs = part.getSubPackageAttrList();
                    // Checking a part whose attribute list is empty leaves selectedAttr null, so
                    // the part is not counted as chosen even though its box shows checked.
                    part.setSelectedAttr(checked && !CommonUtils2.isListEmpty(attrs) ? attrs.get(0) : null);
                    reportSelection();
                }
            });
            parts.addView(row);
        }
        return view;
    }

    private void reportSelection() {
        // The list is rebuilt from all parts every time, so an unchecked part simply drops out.
        // For example, with A already chosen, checking B, whose attributes are [x, y], sets B to x
        // and reports [A, B].
        List<DIYSbomPackageInfo> chosen = new ArrayList<>();
        for (DIYSbomPackageInfo part : packages) {
            if (part.getSelectedAttr() != null) {
                chosen.add(part);
            }
        }
        // Each report is a new map holding only this group, keyed by groupId.
        LinkedHashMap<String, List<DIYSbomPackageInfo>> selection = new LinkedHashMap<>();
        selection.put(groupId, chosen);
        // With no listener, the selection is still stored in the parts but no report is sent.
        if (listener != null) {
            listener.onSelectedChanged(selection);
        }
    }
}
