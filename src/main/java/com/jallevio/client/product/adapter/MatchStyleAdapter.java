/*
 * Pages through images for one layer of a DIY bundle at a time: the MAIN layer shows the bundle
 * list, and each sub layer shows the list stored in subPackages under that layer's ordinal.
 * Callers supply data with setData, pick the layer with setLayer, and later turn an array of
 * chosen positions, indexed by layer ordinal, into the chosen sub items or their codes. Page views
 * are cached per position and reused across layers, and every data change rebuilds all pages.
 */
package com.jallevio.client.product.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.jallevio.data.bean.CartDIYPackageInfo;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.ListUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils.BaseUtils;

// 数据加载和展示
public class MatchStyleAdapter extends PagerAdapter {
    public Context context;
    public List<CartDIYPackageInfo> cartPackages; //楼层数据
    /**
     * Keys are CapsuleLayer ordinals starting at 1; the selection loops below expect them to run
     * without gaps from 1 up to the map size.
     */
    public Map<Integer, List<SbomDIYPackageInfo>> subPackages; //子楼层数据
    /**
     * One ImageView per page position, shared by every layer, so switching layers rebinds the same
     * views with new images.
     */
    public SparseArray<ImageView> imageViews = new SparseArray<>();
    public MatchStyleAdapter.CapsuleLayer layer; //当前选中第几层
    public MatchStyleAdapter.OnMatchStyleClickListener clickListener;

    /**
     * 构造方法
     *
     * @param context 设置上下文
     */
    public MatchStyleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Uses default ViewPager layout params and adds 48 dp of padding above and below the image,
     * leaving the sides flush.
     */
    public final ImageView createItemImageView() {
        ImageView imageView = new ImageView(this.context);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        int top = UIUtils.dpToPx(this.context, 48.0F);
        int bottom = UIUtils.dpToPx(this.context, 48.0F);
        imageView.setLayoutParams(params);
        imageView.setPadding(0, top, 0, bottom);
        return imageView;
    }

    /**
     * 获取组合数据
     *
     * @return 组合数据
     */
    public List<CartDIYPackageInfo> getCartPackages() {
        return cartPackages;
    }

    /**
     * 获取已经选择的customSbomInfoDTOs子组件列表
     *
     * @param selected 已经选择的position
     * @return 已经选择的customSbomInfoDTOs子组件列表
     */
    public List<SbomDIYPackageInfo> getSelectedSubPackages(int[] selected) {
        List<SbomDIYPackageInfo> list = new ArrayList<>();
        if (BaseUtils.isListEmpty(cartPackages)) {
            return list;
        }
        // selected[0] is the position chosen in the MAIN layer, since MAIN has ordinal 0; a bundle
        // with no groups yields an empty result.
        List<DIYGroup> groups =
                cartPackages.get(selected[0]).getGroupList();
        if (BaseUtils.isListEmpty(groups)) {
            return list;
        }
        if (subPackages == null || subPackages.size() == 0) {
            return list;
        }
        // Walks ordinals 1 to the map size inclusive; for example, with sub layers 1 and 2 and
        // selected {0, 3, 1}, it picks item 3 of layer 1 and item 1 of layer 2. Layers whose list
        // is empty are skipped, so the result can be shorter than the number of layers.
        for (int i = CapsuleLayer.SUB_FIRST_LAYER.ordinal(); i <= subPackages.size(); i++) {
            List<SbomDIYPackageInfo> tempList = subPackages.get(i);
            if (!BaseUtils.isListEmpty(tempList)) {
                SbomDIYPackageInfo sbomDIYPackageInfo = tempList.get(selected[i]);
                list.add(sbomDIYPackageInfo);
            }
        }
        return list;
    }

    /**
     * 获取已经选择的sbomCodes
     *
     * @param selected 已经选择的position
     * @return sbomCodes
     */
    public List<String> getSelectedSbomCodes(int[] selected) {
        List<String> list = new ArrayList<>();
        if (BaseUtils.isListEmpty(cartPackages)) {
            return list;
        }
        List<DIYGroup> groups = cartPackages.get(selected[0]).getGroupList();
        if (BaseUtils.isListEmpty(groups)) {
            return list;
        }
        // Only the first group's id is used and paired with each chosen code, so group id 12 and
        // code A1 give the entry "12,A1".
        Long groupId = groups.get(0).getGroupId();
        if (subPackages == null || subPackages.size() == 0) {
            return list;
        }
        for (int i = CapsuleLayer.SUB_FIRST_LAYER.ordinal(); i <= subPackages.size(); i++) {
            List<SbomDIYPackageInfo> tempList = subPackages.get(i);
            if (!BaseUtils.isListEmpty(tempList)) {
                SbomDIYPackageInfo sbomDIYPackageInfo = tempList.get(selected[i]);
                String id = groupId + "," + sbomDIYPackageInfo.getSbomCode();
                list.add(id);
            }
        }
        return list;
    }

    /**
     * 获取子组件包数据
     *
     * @return 子组件包数据
     */
    public Map<Integer, List<SbomDIYPackageInfo>> getSubPackages() {
        return subPackages;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnMatchStyleClickListener(OnMatchStyleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 设置当前数据所在层级
     *
     * @param layer 当前数据所在层级
     */
    public void setLayer(MatchStyleAdapter.CapsuleLayer layer) {
        this.layer = layer;
        // Changing the layer changes both the page count and the images, so the pager is told to
        // refresh; because getItemPosition returns POSITION_NONE, every page is rebuilt.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No layer yet means no pages; sub layers report the size of the list stored under the
        // layer's ordinal.
        if (layer == null) {
            return 0;
        }
        if (layer == CapsuleLayer.MAIN) {
            if (BaseUtils.isListEmpty(cartPackages)){
                return 0;
            }
            return cartPackages.size();
        } else {
            if (subPackages == null || subPackages.size() == 0) {
                return 0;
            }
            return subPackages.get(layer.ordinal()).size();
        }
    }

    /**
     * 设置数据
     *
     * @param cartPackages 组合数据列表
     * @param subPackages  子组件数据列表
     * @return MatchStyleAdapter 数据
     */
    public MatchStyleAdapter setData(List<CartDIYPackageInfo> cartPackages,
            Map<Integer, List<SbomDIYPackageInfo>> subPackages) {
        // Stores the references without refreshing the pager; setLayer is what triggers the
        // redraw.
        this.cartPackages = cartPackages;
        this.subPackages = subPackages;
        return this;
    }

    /**
     * 加载图片，显示
     *
     * @param layer 层级
     * @param imageView 图片控件
     * @param position 图片位置
     */
    public void bindItemImage(CapsuleLayer layer, ImageView imageView, int position) {
        // An index outside the list leaves the view's current image untouched.
        if (layer == CapsuleLayer.MAIN) {
            if (ListUtils.isValidIndex(cartPackages, position)) {
                CartDIYPackageInfo mainPackage = cartPackages.get(position);
                //加载图片
                ImageLoader.loadString(this.context, mainPackage.getImgUrl(), imageView);
                LogManager.Companion.d("MatchStyleAdapter", "MAIN setItemData: ");
            }
        } else {
            List<SbomDIYPackageInfo> tempList = subPackages.get(layer.ordinal());
            if (ListUtils.isValidIndex(tempList, position)) {
                SbomDIYPackageInfo subPackage = tempList.get(position);
                //加载图片
                ImageLoader.loadString(this.context, subPackage.getImgUrl(), imageView);
                LogManager.Companion.d("MatchStyleAdapter", "SUB layer:" + layer);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces the pager to drop and recreate every page on notifyDataSetChanged instead of
        // keeping existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Creates a view only the first time a position is seen; later calls reuse the cached one,
        // which destroyItem must already have removed, since Android refuses to add a view that
        // still has a parent.
        if (imageViews.indexOfKey(position) < 0) {
            imageViews.put(position, this.createItemImageView());
        }
        LogManager.Companion.d("MatchStyleAdapter", "position: " + position);
        ImageView imageView = imageViews.get(position);
        // The position is stored as a tag and read back in the click handler, so the listener
        // reports the position the view was last bound to.
        imageView.setTag(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        bindItemImage(layer, imageView, position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * The ordinal doubles as the key into subPackages and as the index into the selected arrays,
     * so reordering these constants changes both.
     */
    public enum CapsuleLayer {
        MAIN, SUB_FIRST_LAYER, SUB_SECOND_LAYER, SUB_THIRD_LAYER;
    }

    public interface OnMatchStyleClickListener {
        void onItemClick(int position);
    }
}
