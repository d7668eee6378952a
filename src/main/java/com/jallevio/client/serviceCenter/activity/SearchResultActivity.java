/*
 * Searches service centers for a city passed in the intent and lists the results. Every step runs
 * through a main-thread Handler. Code -101 packs a request and submits a download task to the
 * shared thread pool, giving it code 11 for the result. Code 11 unzips the downloaded archive in
 * the app files directory, decrypts its text with DES and hands it to the request object to
 * unpack, then reads the CenterServiceSearch rows from the database into the list. Code -100 shows
 * the error view. A retry button sends -101 again, and tapping a result opens NearByMapAcitivity
 * for that center.
 */
package com.jallevio.client.serviceCenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.framework.base.JallevioThreadPool;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.serviceCenter.utils.DesCipher;
import com.jallevio.client.serviceCenter.utils.FileUtils;
import com.jallevio.client.serviceCenter.utils.ZipUtils;
import com.jallevio.client.serviceCenter.adapter.CenterServiceAdapter;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.serviceCenter.entities.CenterServiceSearch;
import com.jallevio.client.serviceCenter.entities.ConstData;
import com.jallevio.client.serviceCenter.manager.CenterServiceRequest;
import com.jallevio.client.serviceCenter.manager.DownLoadThread;
import com.jallevio.client.view.JallevioActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Search result activity
 *
 */
@ContentView(R.layout.searchlayout)
public class SearchResultActivity extends BaseActivity {
    @ViewInject(R.id.showsearchresult)
    private ListView resultList;
    @ViewInject(R.id.searchresult_title)
    private TextView titleView;
    @ViewInject(R.id.searchresult_line)
    private ImageView lineView;
    @ViewInject(R.id.nosearchresult)
    private LinearLayout noResultView;
    @ViewInject(R.id.nocentersearchresult)
    private LinearLayout noCenterResultView;
    /**
     * Shared by loadServicesFromDb, the adapter and the item-click handler, so list positions map
     * straight to entries; it is cleared and refilled in place rather than replaced.
     */
    private List<BaseCenterservice> services = new ArrayList<BaseCenterservice>();
    @ViewInject(R.id.searchprogresslayoutp)
    private LinearLayout progressLayout;
    /**
     * Built anew on each request and kept so that parseSearchResult unpacks the response with the
     * same object that packed the query.
     */
    private CenterServiceRequest centerRequest;
    /**
     * Both are overwritten from intent extras in onCreate and may become null there.
     */
    private String city = "";
    private String province = "";
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update views, even for messages posted from the thread pool.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -101 starts or retries the download, -100 switches the views to the error state,
                // and 11 parses a finished download.
                case -101:
                    requestServices();
                    break;
                case -100:
                    progressLayout.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    noCenterResultView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    break;
                case 11:
                    parseSearchResult();
                    break;
                default:
                    break;
            }
        }
    };

    private void initActionBar() {
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mJallevioActionBar.setTitle(R.string.search_results);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType item) {
                onBackPressed();
            }
        });
    }

    /**
     * Packs query flag "1" with an empty MCC and the current city. The archive name handed to
     * DownLoadThread must match the path that parseSearchResult unzips and deletes.
     */
    private void requestServices() {
        centerRequest = new CenterServiceRequest(this);
        centerRequest.setMCC("");
        centerRequest
            .setUrl("https://outlets.example:8081/osg/outletAction!getOutlets.htm");
        centerRequest.setQueryflag("1");
        centerRequest.setCity(city);
        centerRequest.pack();
        Message msg = handler.obtainMessage();
        msg.obj = handler;
        JallevioThreadPool.submit(new DownLoadThread(handler,
            11, centerRequest, this,
            "centerservicesearch.zip"));
    }

    /**
     * Any database error is logged and posts -100, and the list then stays empty.
     */
    private List<BaseCenterservice> loadServicesFromDb() {
        services.clear();
        try {
            List<CenterServiceSearch> mservices = ServiceCenterDbManager.getInstance().getDbManager()
                .findAll(CenterServiceSearch.class);
            if ((mservices != null) && (!mservices.isEmpty())) {
                services.addAll(mservices);
            }
        } catch (Exception e) {
            LogMaker.error("SearchResultActivity", "Exception");
            handler.sendEmptyMessage(-100);
        }
        return services;
    }

    /**
     * Order matters: the archive is unzipped to learn the entry name, that file is read and
     * decrypted with ConstData.DES_KEY, centerRequest unpacks the text, and only then is the table
     * read. Runtime exceptions propagate unchanged, while checked ones show the error view.
     * Whatever the outcome, the archive and the extracted file are deleted and the progress layout
     * hidden, so the next download does not find old files.
     */
    private void parseSearchResult() {
        String fileNameTemp = "";
        try {
            fileNameTemp = ZipUtils.unzip(getFilesDir().getPath()
                + File.separator + "centerservicesearch.zip", getFilesDir()
                .getPath() + File.separator);
            // An empty entry name means nothing was extracted; the views are then left as they
            // are, apart from the progress layout that finally hides.
            if (!TextUtils.isEmpty(fileNameTemp)) {
                String responseXml = FileUtils.readFile(getFilesDir().getPath()
                    + File.separator + fileNameTemp);
                LogMaker.debug("SearchResultActivity", "responseXml: " + responseXml);
                DesCipher des = new DesCipher(ConstData.DES_KEY);
                String desXml = des.decrypt(responseXml);
                desXml.getBytes("UTF-8");
                LogMaker.debug("SearchResultActivity", "desXml: " + desXml);
                centerRequest.unpackIssearch(desXml);
                // loadServicesFromDb returns the same list object, so this assignment keeps the
                // adapter and the click handler on one list.
                services = loadServicesFromDb();
                // An empty table shows the no-center view, which is separate from the
                // network-error view.
                if (services.isEmpty()) {
                    noCenterResultView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                } else {
                    CenterServiceAdapter adapter = new CenterServiceAdapter(
                        services, SearchResultActivity.this);
                    resultList.setAdapter(adapter);
                    resultList.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogMaker.debug("SearchResultActivity", "unzip file failed");
            noResultView.setVisibility(View.VISIBLE);
        } finally {
            FileUtils
                .deleteFile(getFilesDir().getPath() + File.separator + "centerservicesearch.zip");
            FileUtils.deleteFile(getFilesDir().getPath() + File.separator + fileNameTemp);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Event(value = R.id.onerrorbtn)
    private void retryBtnClick(View view) {
        // Swaps the error view for the progress layout and re-runs the request through the
        // handler.
        noResultView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(-101);
    }

    @Event(type=AdapterView.OnItemClickListener.class,value = R.id.showsearchresult)
    private void searchResultItemClick(AdapterView<?> parent, View view, int position, long id){
        // The center goes under "sc", with the city and a from-search flag; NearByMapAcitivity
        // reads "sc" and later forwards the whole bundle to the map screen.
        BaseCenterservice centerservice = services.get(position);
        Intent intent = new Intent();
        intent.setClass(SearchResultActivity.this, NearByMapAcitivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sc", centerservice);
        bundle.putString("localCity", city);
        bundle.putBoolean("isFromSearch", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initActionBar();
        TextPaint titlePaint = titleView.getPaint();
        titlePaint.setFakeBoldText(true);
        city = getIntent().getStringExtra("city");
        province = getIntent().getStringExtra("province");

        // The title is province plus city, or the city alone when both names are equal; if either
        // extra is missing, the title keeps its layout text.
        if (city != null && province != null) {
            if (province.equals(city)) {
                titleView.setText(city
                    + getResources().getString(R.string.totalsearch));
            } else {
                titleView.setText(province + city
                    + getResources().getString(R.string.totalsearch));
            }
        }
        // Without a network, the error view is shown at once and no request is made.
        if (!BaseUtils.isNetworkAvailable(this)) {
            progressLayout.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            handler.sendEmptyMessage(-101);
        }
        HiAnalyticsControl.onEvent(SearchResultActivity.this, "loadpage events",
                getString(R.string.search_results));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
