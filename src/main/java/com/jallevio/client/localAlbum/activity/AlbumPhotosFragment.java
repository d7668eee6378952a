/*
 * Shows one album type's items as a four-column grid and passes taps to the host. createFragment
 * stores the type in the arguments, and onCreate reads it back and takes the entity handed over
 * through AlbumManager, or a new ImageEntity if none is stored. onCreateView builds the grid, and
 * loadData then wires a PhotosAdapter over the entity's data and selected lists with two click
 * listeners. Clicks reach the host through PhotoCallback, which is picked up in onAttach only when
 * the host implements it. The refresh methods later replace the adapter's items.
 */
package com.jallevio.client.localAlbum.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ui.SafeBundle;
import com.jallevio.client.R;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.localAlbum.activity.AlbumManager.AlbumType;
import com.jallevio.client.localAlbum.adapter.PhotosAdapter;
import com.jallevio.client.localAlbum.entities.ImageEntity;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.entities.SpaceItemDecoration;

import java.util.List;

import unnamed.Logger2;

public class AlbumPhotosFragment extends AbstractFragment {
    private RecyclerView recyclerView;
    /**
     * Set only in onAttach when the context implements PhotoCallback; otherwise it stays null and
     * the listeners drop clicks.
     */
    private PhotoCallback callback;
    private Context context;
    /**
     * Stays null if the argument is missing or not an AlbumType; isVideo is then false.
     */
    private AlbumType albumType;
    private PhotosAdapter adapter;
    /**
     * Taken in onCreate and kept across view recreation, so loadData reuses it instead of taking
     * from AlbumManager again.
     */
    private ImageEntity imageEntity;

    public interface PhotoCallback {
        /**
         * 一般点击事件
         *
         * @param v       视图
         * @param isVideo 是否是视频
         */
        void onItemClick(View v, boolean isVideo);

        /**
         * 查看大图
         *
         * @param v       视图
         * @param isVideo 是否是视频
         */
        void onBigPicClick(View v, boolean isVideo);
    }

    public AlbumPhotosFragment() {
        Logger2.Companion.info("AlbumPhotosFragment", "AlbumPhotosFragment");
    }

    /**
     * 创建fragment
     *
     * @param type 类型
     * @return fragment
     */
    public static AlbumPhotosFragment createFragment(AlbumType type) {
        Logger2.Companion.info("AlbumPhotosFragment", "createFragment");
        AlbumPhotosFragment albumPhotosFragment = new AlbumPhotosFragment();
        Bundle bundle = new Bundle();
        // Stored under key_type; onCreate reads the same key, so the two must match.
        bundle.putSerializable("key_type", type);
        albumPhotosFragment.setArguments(bundle);
        return albumPhotosFragment;
    }

    private void loadData() {
        Logger2.Companion.info("AlbumPhotosFragment", "loadData");
        // Any type other than VIDEO, including null, is treated as photos.
        boolean isVideo = this.albumType == AlbumType.VIDEO;
        // Normally onCreate has already set this, so the take here runs only if it is still null.
        if (imageEntity == null) {
            imageEntity = AlbumManager.takeEntity(albumType, ImageEntity.newInstance());
        }
        // A new adapter is made each time the view is created and bound directly to the entity's
        // lists; both listeners carry the same isVideo.
        adapter = new PhotosAdapter(context, imageEntity.getDataList(), imageEntity.getSelectedList(), new MyItemClickListener(isVideo), new MyToBigPicListener(isVideo));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void initView(View view) {
        Logger2.Companion.info("AlbumPhotosFragment", "initView");
        recyclerView = view.findViewById(R.id.album_recycle_view);
        // Turning off change animations stops notifyItemChanged, used by refreshDataAtPosition,
        // from cross-fading the cell.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        GridLayoutManager mManager = new GridLayoutManager(getContext(), 4);
        mManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        // The gap is the font4 dimension converted to pixels and truncated to int.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, (int) getResources().getDimension(R.dimen.font4));
        recyclerView.addItemDecoration(itemDecoration);

    }


    /**
     * 刷新全部数据
     *
     * @param dataList 数据
     */
    public void refreshDataAll(List<ImageItem> dataList) {
        Logger2.Companion.info("AlbumPhotosFragment", "refreshDataAll");
        // Both guards log a warning and return, either for a null list or when called before
        // onCreateView has built the adapter.
        if (dataList == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataAll dataList is null return");
            return;
        }
        if (adapter == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataAll adapter is null return");
            return;
        }
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }


    /**
     * 刷新当前数据
     *
     * @param dataList 数据
     * @param position 位置
     */
    public void refreshDataPosition(List<ImageItem> dataList, int position) {
        Logger2.Companion.info("AlbumPhotosFragment", "refreshDataPosition");
        if (dataList == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataPosition dataList is null return");
            return;
        }
        if (adapter == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataPosition adapter is null return");
            return;
        }
        // Replaces the items with no notify call, unlike the other two refresh methods.
        adapter.setItems(dataList);
    }

    /**
     * 刷新指定位置数据
     *
     * @param dataList 数据
     * @param position 位置
     */
    public void refreshDataAtPosition(List<ImageItem> dataList, int position) {
        Logger2.Companion.info("AlbumPhotosFragment", "refreshDataAtPosition");
        if (dataList == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataPosition dataList is null return");
            return;
        }
        if (adapter == null) {
            Logger2.Companion.warn("AlbumPhotosFragment", "refreshDataPosition adapter is null return");
            return;
        }
        adapter.setItems(dataList);
        // Records the position in the adapter, then notifies that single item, so only its cell
        // rebinds.
        adapter.setPendingPosition(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void backToTop() {
        Logger2.Companion.info("AlbumPhotosFragment", "backToTop");
        super.backToTop();
        // Returns when the base class says data cannot load; otherwise it scrolls only while this
        // page is top-visible.
        if (!isCanLoadData()) {
            Logger2.Companion.info("AlbumPhotosFragment", "can not load return");
            return;
        }
        if (mPageIsTopVisible()) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // Jumps to the first item without a smooth scroll.
                recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Logger2.Companion.info("AlbumPhotosFragment", "onAttach");
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the callback still attaches, but its clicks go nowhere.
        if (context instanceof PhotoCallback) {
            callback = (PhotoCallback) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.Companion.info("AlbumPhotosFragment", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (getContext().getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Cell size is (screen width minus the font10 dimension) truncated, then divided by 4.
            // For example, 1080 − 40.5 = 1039.5 truncates to 1039, and 1039 / 4 = 259 px.
            adapter.setItemSize((int) (display.getWidth() - getResources().getDimension(R.dimen.font10)) / 4);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.Companion.info("AlbumPhotosFragment", "onCreate");
        super.onCreate(savedInstanceState);
        SafeBundle forceBundle = new SafeBundle(getArguments());
        // The instanceof check avoids a failed cast when the argument has the wrong type, leaving
        // albumType null.
        if (forceBundle.getSerializable("key_type") instanceof AlbumType) {
            albumType = (AlbumType) forceBundle.getSerializable("key_type");
        }
        // This removes the entity from AlbumManager, so a later fragment of the same type gets a
        // new empty ImageEntity.
        imageEntity = AlbumManager.takeEntity(albumType, ImageEntity.newInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.Companion.info("AlbumPhotosFragment", "onCreateView");
        View v = inflater.inflate(R.layout.fragment_photos, container, false);
        // Must run before loadData, which sets the adapter on the recyclerView found here.
        initView(v);
        loadData();
        return v;
    }

    /**
     * Both listeners fix isVideo when created but read callback only at click time, so a callback
     * set after creation is still used.
     */
    class MyItemClickListener implements View.OnClickListener {
        private boolean isVideo;

        MyItemClickListener(boolean isVideo) {
            Logger2.Companion.info("AlbumPhotosFragment$MyItemClickListener", "AlbumPhotosFragment$MyItemClickListener");
            this.isVideo = isVideo;
        }

        @Override
        public void onClick(View v) {
            Logger2.Companion.info("AlbumPhotosFragment$MyItemClickListener", "onClick");
            if (callback == null) {
                Logger2.Companion.info("AlbumPhotosFragment", "MyItemClickListener mIPhotoCallback is null return");
                return;
            }
            callback.onItemClick(v, isVideo);
        }
    }

    class MyToBigPicListener implements View.OnClickListener {
        private boolean isVideo;

        MyToBigPicListener(boolean isVideo) {
            Logger2.Companion.info("AlbumPhotosFragment$MyToBigPicListener", "AlbumPhotosFragment$MyToBigPicListener");
            this.isVideo = isVideo;
        }

        @Override
        public void onClick(View v) {
            Logger2.Companion.info("AlbumPhotosFragment$MyToBigPicListener", "onClick");
            if (callback == null) {
                Logger2.Companion.info("AlbumPhotosFragment", "MyToBigPicListener mIPhotoCallback is null return");
                return;
            }
            callback.onBigPicClick(v, isVideo);
        }
    }


}
