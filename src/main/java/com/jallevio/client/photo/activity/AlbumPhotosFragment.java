/*
 * Shows one album type as a four-column grid of thumbnails and reports cell clicks to the host.
 * The album type comes in through the arguments bundle. onCreate resolves it to an AlbumData
 * source via AlbumDataManager, and onCreateView builds the RecyclerView and a PhotosAdapter fed
 * from that source. The refresh methods push new item lists into the adapter once it exists and
 * log without acting before then. Clicks flow from the adapter through ItemClickListener or
 * ToBigPicListener to the PhotoCallback that onAttach took from the host context.
 */
package com.jallevio.client.photo.activity;

import com.jallevio.client.photo.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.adapter.PhotosAdapter;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.manager.AlbumDataManager;
import com.jallevio.client.photo.view.SpaceItemDecoration;

import java.util.List;

import unnamed.AlbumData;
import unnamed.BundleReader;
import unnamed.LogManager;

public class AlbumPhotosFragment extends AbstractFragment {
    public AlbumDataManager.AlbumType albumType;
    public AlbumData dataManager;
    public PhotosAdapter photosAdapter;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Read only in setupAdapter, which loads these items into the newly created adapter when the
     * field is non-null.
     */
    public List<ImageItem> pendingImages;
    /**
     * Set in onAttach only when the host context implements PhotoCallback. While it is null, both
     * click listeners log and return.
     */
    public PhotoCallback photoCallback;

    /**
     * The type travels in the arguments bundle under "key_type", so onCreate can read it back when
     * the system recreates the fragment.
     */
    public static AlbumPhotosFragment newInstance(AlbumDataManager.AlbumType albumType) {
        AlbumPhotosFragment fragment = new AlbumPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_type", albumType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void backToTop() {
        super.backToTop();
        if (!isCanLoadData()) {
            LogManager.LogFacade.info("AlbumPhotosFragment", "can not load return");
            return;
        }
        // recyclerView and its layout manager stay null until onCreateView has run
        // initRecyclerView, so an early call does nothing.
        if (mPageIsTopVisible() && null != recyclerView && null != recyclerView.getLayoutManager()) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Splits the window width, minus three 4dp gaps and two 16dp edges, into four columns. At
     * density 2, a 2000 px window gives (2000 - 24 - 64) / 4 = 478 px.
     */
    public final int getItemWidth() {
        int emptyOverall = BaseUtils.getWindowWidth(getContext()) - 3 * BaseUtils.dpToPx(getContext(), 4.0F) - 2 * BaseUtils.dpToPx(getContext(), 16.0F);
        return emptyOverall / 4;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof PhotoCallback) {
            photoCallback = (PhotoCallback) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The item size is recomputed from the new window width, and a full rebind applies it to
        // every visible cell.
        photosAdapter.setItemSize(getItemWidth());
        photosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        BundleReader bundleReader = new BundleReader(bundle);
        // The instanceof check leaves albumType null when the argument is missing or of another
        // type, and AlbumDataManager.get then receives null.
        if (bundleReader.getValue("key_type") instanceof AlbumDataManager.AlbumType) {
            albumType = (AlbumDataManager.AlbumType) bundleReader.getValue("key_type");
        }
        dataManager = AlbumDataManager.get(albumType, AlbumData.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photos, container, false);
        initRecyclerView(view);
        setupAdapter();
        return view;
    }

    public final void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.album_recycle_view);
        // Change animations are turned off so that notifyItemChanged, used by refreshDataAt,
        // redraws a cell in place without the default cross-fade.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Four columns, matching the divisor in getItemWidth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        int verticalSpacing = BaseUtils.dpToPx(getContext(), 4.0F);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, verticalSpacing);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    public final void setupAdapter() {
        // Only the VIDEO type puts the adapter and both click listeners into video mode; a null
        // albumType counts as not video.
        boolean isVideo = albumType == AlbumDataManager.AlbumType.VIDEO;
        // If onCreate left dataManager null, it is fetched again here with the same albumType.
        if (dataManager == null) {
            dataManager = AlbumDataManager.get(albumType, AlbumData.getInstance());
        }
        photosAdapter = new PhotosAdapter(context, dataManager.getImages(),
                dataManager.getVideos(),
                new ItemClickListener(isVideo),
                new ToBigPicListener(isVideo));

        recyclerView.setAdapter(photosAdapter);
        if (null != pendingImages) {
            photosAdapter.loadPaths(pendingImages);
        }

        photosAdapter.setVideoMode(isVideo);
        photosAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's items and rebinds every cell. A null list, or an adapter that
     * onCreateView has not yet created, is logged and ignored.
     */
    public void refreshAllData(List<ImageItem> dataList) {
        if (null == dataList) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataAll dataList is null return");
            return;
        }
        if (null == photosAdapter) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataAll adapter is null return");
            return;
        }
        photosAdapter.loadPaths(dataList);
        photosAdapter.notifyDataSetChanged();
    }

    /**
     * @param dataList               目标刷新数据
     * @param updatePositionInAdapter 刷新位置
     */
    public void refreshDataAt(List<ImageItem> dataList, int updatePositionInAdapter) {
        // Unlike refreshAllData, only the cell at updatePositionInAdapter is rebound, after that
        // position is passed to setUncheckPosition; other cells keep their old binding until they
        // are bound again.
        if (null == dataList) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataPosition dataList is null return");
            return;
        }
        if (null == photosAdapter) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataPosition adapter is null return");
            return;
        }
        photosAdapter.loadPaths(dataList);
        photosAdapter.setUncheckPosition(updatePositionInAdapter);
        photosAdapter.notifyItemChanged(updatePositionInAdapter);
    }

    /**
     * Loads the new list without any notify call, so visible cells keep showing their old content
     * until the adapter next binds them.
     */
    public void refreshDataSilently(List<ImageItem> dataList, int updatePositionInAdapter) {
        if (null == dataList) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataPosition dataList is null return");
            return;
        }
        if (null == photosAdapter) {
            LogManager.LogFacade.error("AlbumPhotosFragment", "refreshDataPosition adapter is null return");
            return;
        }
        photosAdapter.loadPaths(dataList);
    }

    /**
     * Forwards a grid cell click to the host's PhotoCallback, together with the video flag fixed
     * at construction. The callback is looked up at click time.
     */
    public class ItemClickListener implements View.OnClickListener {
        public boolean isVideo;

        public ItemClickListener(boolean isVideo) {
            this.isVideo = isVideo;
        }

        @Override
        public void onClick(View v) {
            if (null == getPhotoCallback(AlbumPhotosFragment.this)) {
                LogManager.LogFacade.info("AlbumPhotosFragment", "MyItemClickListener mIPhotoCallback is null return");
                return;
            }
            getPhotoCallback(AlbumPhotosFragment.this).onItemClick(v, isVideo);
        }
    }

    /**
     * Like ItemClickListener, but it calls onToBigPic. PhotosAdapter receives both listeners.
     */
    public class ToBigPicListener implements View.OnClickListener {
        public boolean isVideo;

        public ToBigPicListener(boolean isVideo) {
            this.isVideo = isVideo;
        }

        @Override
        public void onClick(View v) {
            if (null == getPhotoCallback(AlbumPhotosFragment.this)) {
                LogManager.LogFacade.info("AlbumPhotosFragment", "MyToBigPicListener mIPhotoCallback is null return");
                return;
            }
            getPhotoCallback(AlbumPhotosFragment.this).onToBigPic(v, isVideo);
        }
    }

    /**
     * Implemented by the host context. onAttach picks it up by an instanceof check.
     */
    public interface PhotoCallback {
        void onItemClick(View v, boolean isVideo);

        void onToBigPic(View v, boolean isVideo);
    }

    /**
     * Returns null when the host context did not implement PhotoCallback.
     */
    public static PhotoCallback getPhotoCallback(AlbumPhotosFragment albumPhotosFragment) {
        return albumPhotosFragment.photoCallback;
    }

}
