/*
 * Binds each product in a list to a row view, reusing the view the list offers when there is one.
 * Every field of the row is set on each call, so nothing from the product the row showed before
 * remains. The list is held by reference and must not be null, since getCount reads its size
 * directly.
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

import com.jallevio.client.category.R;
import com.jallevio.client.framework.bean.CommonItemBean1;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils2.NumUtils;

import java.util.List;

/**
 * The product rows of a category list: picture, name, promotion word, price (the promotion price
 * when there is one) and the product's tag once its tag photo has come.
 */
public class CategoryProductAdapter extends BaseAdapter {
    private final Context context;

    private final List<CommonItemBean1> products;

    public CategoryProductAdapter(Context context, List<CommonItemBean1> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse.
        View view = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(R.layout.category_product_item, parent, false);
        // The price shown is promPrice whenever it is non-null, else price: a price of 99 with a
        // promPrice of 79 shows "¥" followed by 79 as NumUtils formats it; a null promPrice shows
        // 99.
        CommonItemBean1 product = products.get(position);
        GlideUtils.loadCroppedWithTransition(context, product.getPicUrl(), (ImageView) view.findViewById(R.id.product_img));
        ((TextView) view.findViewById(R.id.product_name)).setText(product.getName());
        ((TextView) view.findViewById(R.id.product_prom_word)).setText(product.getPromotionWord());
        ((TextView) view.findViewById(R.id.product_price)).setText("¥" + NumUtils.formatDecimal(
            product.getPromPrice() != null ? product.getPromPrice() : product.getPrice()));
        TagPhoto tag = product.getNewTagPhoto();
        TextView tagView = view.findViewById(R.id.product_tag);
        // The tag is hidden when there is no tag photo or its display text is empty, and shown
        // otherwise.
        tagView.setVisibility(tag == null || TextUtils.isEmpty(tag.getDisplayTags()) ? View.GONE : View.VISIBLE);
        // The text is set even when the tag is hidden, so a reused row doesn't keep the previous
        // product's tag.
        tagView.setText(tag == null ? null : tag.getDisplayTags());
        return view;
    }
}
