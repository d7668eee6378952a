/*
 * Shows the repair centres found for a city and lets the user open one on a map. onCreate reads
 * the city and province, builds the title and, if the network is up, posts -101 to the handler.
 * The handler calls requestSearchResults, which packs a new request and submits a DownLoadThread
 * with this handler and code 11. Message 11 runs processDownloadedResults: it unzips, decrypts and
 * unpacks the reply, then reads the search rows back from the local database into resultList for
 * the adapter. -100 and the retry button switch between the retry layout and a new request.
 */
package com.jallevio.client.centralService.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.adapter.SearchResultAdapter;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.centralService.entities.CenterServiceSearch;
import com.jallevio.client.centralService.manager.CenterServiceRequest;
import com.jallevio.client.centralService.manager.DownLoadThread;
import com.jallevio.client.centralService.utils.DbHelper;
import com.jallevio.client.centralService.utils.DesCipher;
import com.jallevio.client.centralService.utils.FileHelper;
import com.jallevio.client.centralService.utils.ZipUtils;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 维修中心搜索结果页
 */
@ContentView(R.layout.searchlayout)
public class SearchResultActivity extends BaseActivity
{
    /**
     * Result list, made visible only when at least one centre was loaded.
     */
    @ViewInject(R.id.showsearchresult)
    private ListView resultListView;
    @ViewInject(R.id.searchresult_title)
    private TextView titleView;
    @ViewInject(R.id.searchresult_line)
    private ImageView lineView;
    /**
     * Retry layout, shown when there is no network, when -100 arrives or when handling the
     * download throws a checked exception.
     */
    @ViewInject(R.id.nosearchresult)
    private LinearLayout noResultLayout;
    /**
     * Shown when the reply was handled but the search table holds no rows.
     */
    @ViewInject(R.id.nocentersearchresult)
    private LinearLayout noCenterResultLayout;
    /**
     * Replaced on every request; processDownloadedResults calls unpackIssearch on it, so message
     * 11 must follow a requestSearchResults call.
     */
    private CenterServiceRequest centerServiceRequest;
    @ViewInject(R.id.searchprogresslayoutp)
    private LinearLayout progressLayout;
    /**
     * Filled in place by loadLocalResults, which returns this same instance, so the adapter and
     * item clicks read one list and click positions index into it.
     */
    private List<BaseCenterservice> resultList = new ArrayList<BaseCenterservice>();
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent; sent as
     * the query city and passed on to the map page.
     */
    private String city = "";
    private String province = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so each case may change views directly.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(final Message msg)
        {
            // -101 starts a request, -100 shows the retry state and 11 means the download has
            // finished; any other code is ignored.
            switch(msg.what)
            {
                //查询维修中心列表
                case -101:
                    requestSearchResults();
                    break;
                //请求失败，显示重试页面
                case -100:
                    // Failure state: progress and list hidden, retry layout shown under the title
                    // and divider.
                    progressLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    noCenterResultLayout.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                    break;
                //下载完成
                case 11:
                    processDownloadedResults();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides the platform action bar in favour of the custom one, where any item click acts as
     * back.
     */
    private void initActionBar()
    {
        actionBar.hide();
        actionBarView.setTitle(R.string.search_results);
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener()
        {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item)
            {
                onBackPressed();
            }
        });
    }

    /**
     * 请求网络搜索结果
     */
    private void requestSearchResults()
    {
        // MCC is left empty and the query flag is "1"; only the city varies between requests.
        centerServiceRequest = new CenterServiceRequest(SearchResultActivity.this);
        centerServiceRequest.setMCC("");
        centerServiceRequest.setUrl("https://service.example:8081/osg/outletAction!getOutlets.htm");
        centerServiceRequest.setQueryflag("1");
        centerServiceRequest.setCity(city);
        //在配置好网络请求后，需要调用pack函数，对请求的数据进行打包
        centerServiceRequest.pack();
        handler.obtainMessage().obj = handler;

        // 在VmallThreadPool线程池里开启新的线程，下载完成后发送消息11
        JallevioThreadPool.submit(new DownLoadThread(handler, 11,
                centerServiceRequest, SearchResultActivity.this, "centerservicesearch.zip"));
    }

    /**
     * 加载本地搜索结果数据
     *
     * @return 本地搜索结果列表
     */
    private List<BaseCenterservice> loadLocalResults()
    {
        //结果列表先清空，以对应服务器返回的数据做更新处理
        resultList.clear();
        // Reads every CenterServiceSearch row. On an exception it logs and queues -100 and returns
        // the list left empty by clear(), so the caller first shows the no-centre state and the
        // queued -100 then swaps it for the retry layout.
        try
        {
            List<CenterServiceSearch> list = DbHelper.getInstance().getDbManager()
                    .findAll(CenterServiceSearch.class);
            // A null or empty query result leaves the list empty.
            if(list != null && !list.isEmpty())
            {
                resultList.addAll(list);
            }
        }
        catch(Exception e)
        {
            Logger.e("SearchResultActivity", "Exception");
            handler.sendEmptyMessage(-100);
        }
        return resultList;
    }

    /**
     * 处理下载的搜索结果
     */
    private void processDownloadedResults()
    {
        // Starts empty so the finally block has a value if unzip throws before assigning it.
        String unUnzipFileLocation = "";
        try
        {
            // unzip returns the extracted entry's name, which is joined to the files directory
            // below; an empty name skips parsing, and only the finally block runs.
            unUnzipFileLocation = ZipUtils.unzip(getFilesDir().getPath() + File.separator
                    + "centerservicesearch.zip", getFilesDir().getPath() + File.separator);
            if(!TextUtils.isEmpty(unUnzipFileLocation))
            {
                String responseXml = FileHelper.readFile(getFilesDir().getPath() + File.separator + unUnzipFileLocation);
                Logger.i("SearchResultActivity", "responseXml: " + responseXml);

                // 对服务器回应数据进行DES解码
                DesCipher cipher = new DesCipher("YOUR_KEY");
                // The extracted file's text is decrypted before being parsed.
                String desXml = cipher.decrypt(responseXml);
                desXml.getBytes("UTF-8");
                Logger.i("SearchResultActivity", "desXml: " + desXml);
                // unpackIssearch takes the decrypted reply; the results are then read from the
                // local database, not from the reply string.
                centerServiceRequest.unpackIssearch(desXml);
                resultList = loadLocalResults();
                // The query worked but found nothing: show the no-centre message with the title.
                if(resultList.isEmpty())
                {
                    noCenterResultLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                }
                else
                {
                    // A new adapter over the shared list, so searchResultItemClick positions match
                    // the rows shown.
                    SearchResultAdapter adapter = new SearchResultAdapter(resultList, SearchResultActivity.this);
                    resultListView.setAdapter(adapter);
                    resultListView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        catch(RuntimeException e)
        {
            // Runtime exceptions are rethrown so only checked ones reach the unzip-failure branch;
            // finally still runs first.
            throw e;
        }
        // 下载文件解压缩失败
        catch(Exception e)
        {
            // Any checked failure in unzipping, reading, decrypting or unpacking lands here and
            // shows the retry layout.
            Logger.i("SearchResultActivity", "unzip file failed");
            noResultLayout.setVisibility(View.VISIBLE);
        }
        finally
        {
            // Runs on success and failure alike: removes the zip and the extracted file and always
            // hides the progress bar.
            FileHelper.deleteFile(getFilesDir().getPath() + File.separator + "centerservicesearch.zip");
            FileHelper.deleteFile(getFilesDir().getPath() + File.separator + unUnzipFileLocation);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the retry layout, shows progress and starts a new request through the handler.
     */
    @Event(R.id.retrybtn)
    private void retryBtnClick(View v)
    {
        noResultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(-101);
    }

    /**
     * 维修中心搜索结果列表点击事件，点击后跳转到地图页面
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.showsearchresult)
    private void searchResultItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The clicked row is serialised into the bundle with the search city and an isFromSearch
        // flag for the map page.
        BaseCenterservice sc = resultList.get(position);
        Intent intent = new Intent();
        intent.setClass(this, NearByMapAcitivity.class);
        Bundle b = new Bundle();
        b.putSerializable("sc", sc);
        b.putString("localCity", city);
        b.putBoolean("isFromSearch", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // inject binds the @ViewInject fields and @Event methods, so it must run before any view
        // is used.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initActionBar();
        titleView.getPaint().setFakeBoldText(true);
        // Province "P" with city "C" gives "PC" plus the suffix; when both are "C" it gives "C"
        // plus the suffix. If either extra is missing the layout's title stays.
        city = getIntent().getStringExtra("city");
        province = getIntent().getStringExtra("province");
        if(city != null && province != null)
        {
            if(province.equals(city))
            {
                titleView.setText(city + getResources().getString(R.string.totalsearch));
            }
            else
            {
                titleView.setText(province + city + getResources().getString(R.string.totalsearch));
            }
        }
        // Without a connection no request is made and the retry layout is shown at once.
        if(!Utils.isNetworkConnected(this))
        {
            progressLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            handler.sendEmptyMessage(-101);
        }
        // Records a page-load analytics event and reports it.
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.search_results));
        HiAnalyticsControl.onReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the page; other items go to the base class.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
