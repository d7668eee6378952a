/*
 * Backs a list of promoted products. setProducts and setPhotoList swap in the lists the rows read,
 * and getView fills a reused or newly inflated one-column row from each product's SKU price info.
 * A row's tag text comes from tagOf, which prefers a matching photo name and otherwise falls back
 * to the promotion tag. The setters call no notify method, so the list redraws only when the
 * caller asks the adapter to.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.jallevio.data.bean.ProductsTagInfoBean;
import com.huawei.jallevio.data.bean.PromoProductBean;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products a promotion applies to, one row each: picture, name, promotion word, price and the
 * promotion's tag (or the product's tag picture name when the shop gave one). Visitors see no
 * price. The promotion's kind (contentType) does not change the row.
 */
public class MoreDiscountAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Fallback tag text for every row that has no matching photo; null shows as an empty tag.
     */
    private final String promotionTag;

    /**
     * When true, every row hides its price, whatever the product's price info holds.
     */
    private final boolean isVisitor;

    /**
     * Rows to show; replaced whole by setProducts, and a null list counts as zero rows.
     */
    private List<PromoProductBean.DetailDispInfosBean> products = new ArrayList<>();

    /**
     * Tag photos, matched to rows by owner id; when null, every row uses the promotion tag.
     */
    private List<ProductsTagInfoBean.PhotoListBean> photoList = new ArrayList<>();

    public MoreDiscountAdapter(Context context, String promotionTag, boolean isVisitor, String contentType) {
        this.context = context;
        this.promotionTag = promotionTag;
        this.isVisitor = isVisitor;
    }

    public void setProducts(List<PromoProductBean.DetailDispInfosBean> products) {
        // Keeps the caller's list as given rather than a copy, so later changes to that list show
        // on the next redraw.
        this.products = products;
    }

    public void setPhotoList(List<ProductsTagInfoBean.PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return ListUtils.isValidIndex(products, position) ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a null convertView is inflated; a recycled row keeps its old contents, so each path
        // below must set every field again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.common_item_one_col_layout, parent, false);
        }
        PromoProductBean.DetailDispInfosBean.SkuPriceInfoBean price = products.get(position).getSkuPriceInfo();
        // A product without price info gets a blank row, with text cleared, price hidden and
        // picture removed, so nothing of the row's previous product shows through.
        if (price == null) {
            ((TextView) view.findViewById(R.id.tv_product_name)).setText("");
            ((TextView) view.findViewById(R.id.tv_product_promo_word)).setText("");
            view.findViewById(R.id.tv_product_price).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_promotion_tag)).setText("");
            ImageView productImage = view.findViewById(R.id.iv_product);
            // Clearing also cancels a load of the previous product still running for this row.
            Glide.with(context).clear(productImage);
            productImage.setImageDrawable(null);
            return view;
        }
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(price.getSbomName());
        ((TextView) view.findViewById(R.id.tv_product_promo_word)).setText(price.getSbomPromoWord());
        TextView priceView = view.findViewById(R.id.tv_product_price);
        // The price shows only for a signed-in user and a known unit price; toPlainString writes
        // the amount without exponent notation, so 1E+3 shows as 1000.
        if (isVisitor || price.getUnitPrice() == null) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(context.getString(R.string.rmb_price, price.getUnitPrice().toPlainString()));
        }
        ((TextView) view.findViewById(R.id.tv_promotion_tag)).setText(tagOf(String.valueOf(price.getDisPrdId())));
        // The picture URL is built from the photo path and name with the 428_428_ prefix, and
        // ImageLoader loads it into the row's image view.
        ImageLoader.loadString(context, BaseImageUtils.buildImageUrl(price.getPhotoPath(), "428_428_",
            price.getPhotoName()), (ImageView) view.findViewById(R.id.iv_product));
        return view;
    }

    /**
     * Walks the photo list in order and returns the first entry that is not null, whose owner id
     * equals the product id and whose name is not empty; display id 123 matches owner id "123".
     * With no match the promotion tag is used.
     */
    private String tagOf(String productId) {
        if (photoList != null) {
            for (ProductsTagInfoBean.PhotoListBean photo : photoList) {
                if (photo != null && productId.equals(photo.getOwnerId()) && !TextUtils.isEmpty(photo.getName())) {
                    return photo.getName();
                }
            }
        }
        return promotionTag == null ? "" : promotionTag;
    }
}
