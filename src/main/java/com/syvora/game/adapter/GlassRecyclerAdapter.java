/*
 * Shows selectable glasses SKUs in a RecyclerView and downloads or switches each SKU's AR model
 * package. updateSkuList keeps only SKUs that have an AR package path and a supported button mode.
 * On binding, each row takes one of three states based on files on disk, and binding the selected
 * row with no file present starts its download. A click records selectedPosition and notifies the
 * listener. downloadItem either switches the model at once when the package is complete or hands
 * the download to FileDownloader with downloadCallback. compactMode changes only the sizes, the
 * visibility of name and price, and the background of each row.
 */
package com.syvora.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvora.game.R;
import com.syvora.game.interfaces.IGlassSelectedListener;
import com.syvora.game.utils.ModelController;
import com.syvora.game.utils.XrUtils;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.callback.IFileDownloadCallback;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.FileDownloader;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 眼镜选择器Adapter.
 */
public class GlassRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public IGlassSelectedListener selectedListener;

    public IFileDownloadCallback downloadCallback;

    public Context context;

    /**
     * Index into skuList of the highlighted row. It starts at 0, so the first row is selected and,
     * if it has no local file when bound, downloaded. Clicks update it without rebinding rows
     * here.
     */
    public int selectedPosition = 0;

    public boolean compactMode = false;

    /**
     * This is the list the adapter binds from, and getSkuList returns the same instance, so
     * callers see the live data.
     */
    public List<SkuInfo> skuList = new ArrayList<>();

    /**
     * 构造函数.
     *
     * @param context 上下文
     * @param selectedListener 眼镜选择器选择眼镜监听器对象
     * @param downloadCallback 网络下载模型，皮肤状态下载回调
     */
    public GlassRecyclerAdapter(Context context,
                                IGlassSelectedListener selectedListener,
                                IFileDownloadCallback downloadCallback) {
        this.context = context;
        this.selectedListener = selectedListener;
        this.downloadCallback = downloadCallback;
    }

    /**
     * position must be a valid index into skuList. A ready package switches the glass at once to
     * the file's canonical path. Otherwise the download starts, and position is passed along with
     * downloadCallback so progress can be tied back to the row.
     */
    public final void downloadItem(int position) {
        String sbomCode = skuList.get(position).getSbomCode();
        File file = new File(FileDownloader.getPckPath(context, sbomCode));
        if (isModelReady(sbomCode)) {
            // 直接切换
            ModelController.switchGlass(sbomCode, FileDownloader.getCanonicalPath(file));
            LogMaker.Companion.debug("GlassRecyclerAdapter", "glass resource file exist.");
        } else {
            //请求后台，获取下载路径
            FileDownloader.downloadPck(sbomCode, context, skuList.get(position).getArSbomPath(), position, downloadCallback);
        }
    }

    /**
     * A package counts as ready only when the final file exists and no zip file for the same code
     * is present. A leftover zip keeps the row out of the ready state.
     */
    public final boolean isModelReady(String sbomCode) {
        File downloadedFile = new File(FileDownloader.getPckPath(context, sbomCode));
        File downloadingFile = new File(FileDownloader.getZipPath(context, sbomCode));

        return downloadedFile.exists() && !downloadingFile.exists();
    }

    /**
     * True while a file exists at the in-progress download path. onBindViewHolder uses this to
     * show the progress bar.
     */
    public final boolean isDownloaded(String sbomCode) {
        File file = new File(FileDownloader.getDownloadingPath(context, sbomCode));
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新sku数据源.
     *
     * @param skuList 商品规格列表
     */
    public void updateSkuList(List<SkuInfo> skuList) {
        // Null or empty input keeps the current list and rows unchanged instead of clearing them.
        if (skuList == null || skuList.size() <= 0) {
            // 没有合适的参数不做任何事
            return;
        }

        List<SkuInfo> list = new ArrayList<>();
        for (SkuInfo skuInfo : skuList) {
            // A missing product button counts as mode 0, so isSupportedModel still gets a value.
            final int buttonMode = skuInfo.productButton() == null ? 0 : skuInfo.productButton().obtainButtonMode();
            if (TextUtils.isEmpty(skuInfo.getArSbomPath())
                    || !XrUtils.isSupportedModel(buttonMode)) {
                continue;
            }
            list.add(skuInfo);
        }

        // The filtered copy replaces the contents in place, so the list object returned by
        // getSkuList stays the same.
        this.skuList.clear();
        this.skuList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context when it has one. This also replaces the field, so later binds
        // use it too.
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.arglass_recycler_adapter, parent, false);
        return new GlassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof GlassViewHolder)) {
            return;
        }
        GlassViewHolder myHolder = (GlassViewHolder) holder;
        myHolder.setName(skuList.get(position).getSbomName());
        myHolder.loadIcon(context, skuList.get(position));
        // An empty price shows the no-price text. Otherwise the currency-sign string goes in
        // front, e.g. "2999" becomes the sign followed by "2999".
        String price = skuList.get(position).obtainSkuPrice();
        if (TextUtils.isEmpty(price)) {
            myHolder.setPrice(context.getString(R.string.prd_no_price));
        } else {
            myHolder.setPrice(context.getString(R.string.common_cny_signal) + price);
        }
        if (position == selectedPosition) {
            myHolder.setIconEnabled(true);
        } else {
            myHolder.setIconEnabled(false);
        }

        // The order of checks matters. A ready package wins, then an in-progress file. Next, the
        // selected row starts its own download. Only unselected rows with neither file show the
        // download prompt.
        if (isModelReady(skuList.get(position).getSbomCode())) {
            myHolder.showReadyState();
        } else if (isDownloaded(skuList.get(position).getSbomCode())) {
            myHolder.showDownloadingState();
        } else if (position == selectedPosition) {
            // 当前选中
            myHolder.showDownloadingState();
            downloadItem(selectedPosition);
        } else {
            myHolder.showDownloadPrompt();
        }

        // 紧凑模式下隐藏名称和价格
        myHolder.nameView.setVisibility(compactMode ? View.GONE: View.VISIBLE);
        myHolder.priceView.setVisibility(compactMode ? View.GONE: View.VISIBLE);
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) myHolder.layoutContainer.getLayoutParams();
        // Sizes are in dp, 56 in compact mode and 64 otherwise, converted to pixels for a square
        // container. Compact mode also adds 32 dp of bottom padding and uses the other selector
        // background.
        final int width = compactMode ? 56: 64;
        lp.width = ViewUtils.dipToPx(context, width);
        lp.height = ViewUtils.dipToPx(context, width);
        myHolder.layoutContainer.setLayoutParams(lp);
        final int linePadding = compactMode ? 32: 0;
        myHolder.rootLayout.setPadding(0, 0, 0, ViewUtils.dipToPx(context, linePadding));
        final int drawableId = compactMode ? R.drawable.adapter_filter_selector_hide_other: R.drawable.adapter_filter_selector;
        myHolder.iconView.setBackgroundResource(drawableId);
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    /**
     * 眼镜条目ViewHolder.
     */
    public class GlassViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public ImageView downloadIcon;

        public ProgressBar progressBar;

        public TextView nameView;

        public TextView priceView;

        public RelativeLayout layoutContainer;

        public LinearLayout rootLayout;

        public GlassViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.glass_icon);
            nameView = itemView.findViewById(R.id.glass_name);
            priceView = itemView.findViewById(R.id.glass_price);
            downloadIcon = itemView.findViewById(R.id.glass_download);
            progressBar = itemView.findViewById(R.id.glass_download_progress);

            layoutContainer = itemView.findViewById(R.id.glass_layout);
            rootLayout = itemView.findViewById(R.id.glass_root);

            // getLayoutPosition gives the row's place in the current layout. It is stored on the
            // adapter first, so later binds highlight this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getLayoutPosition();
                    selectedListener.onGlassSelected(selectedPosition);

                }
            });
        }

        public void showReadyState() {
            downloadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        public void showDownloadingState() {
            downloadIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        public void showDownloadPrompt() {
            downloadIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setPrice(String price) {
            priceView.setText(price);
        }

        /**
         * Loads the 428_428_ image variant, built from the SKU's photo path and name, and shows a
         * white placeholder while it loads.
         */
        public void loadIcon(Context context, SkuInfo skuInfo) {
            GlideApp.withContext(context).load(BaseImageUtils.buildImageUrl(skuInfo.getPhotoPath(),
                            "428_428_", skuInfo.getPhotoName()))
                    .placeholder(R.drawable.placeholder_white)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide apply its normal failure handling to the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning true below tells Glide not to set the drawable itself, so
                            // it is set here. Clearing it first makes the ImageView refresh even
                            // when the same drawable comes back.
                            iconView.setImageDrawable(null);
                            iconView.setImageDrawable(resource);
                            return true;
                        }
                    }).into(iconView);
        }

        public void setIconEnabled(boolean enabled) {
            // The enabled state lets the selector background show which row is selected.
            iconView.setEnabled(enabled);
        }
    }

    /**
     * 获取sku数据源.
     *
     * @return 商品规格列表
     */
    public List<SkuInfo> getSkuList() {
        return skuList;
    }

    /**
     * Takes effect only on the next bind; this method does not refresh the rows.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }
}
