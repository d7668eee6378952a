/*
 * Shows the service centers found near a city and province passed in the launching intent.
 * onCreate sets the title and, when online, sends message -101 to the activity's handler.
 * searchServiceCenter builds a request and starts a download of the result zip. showSearchResult
 * unzips and decrypts that file, gives it to the same request to parse, then reads the stored rows
 * back through loadCenterServices into the shared centerServices list. The request field is shared
 * between these two steps, so a search must have started before a result can be shown.
 */
package com.jallevio.client.activity.centerService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.DownLoadThread;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;
import com.jallevio.client.service.serviceCenter.model.CenterServiceSearch;
import com.jallevio.client.service.serviceCenter.request.CenterServiceRequest;
import com.jallevio.client.service.serviceCenter.util.Des;
import com.jallevio.client.service.serviceCenter.util.FileTools;
import com.jallevio.client.service.serviceCenter.util.ZipUtils;
import com.jallevio.client.thread.TaskExecutor;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.adapter.ServiceCenterAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.layout_servicecenter_search_result)
public class SearchResultActivity extends BaseActivity {

    @ViewInject(R.id.service_search_title)
    TextView titleText;
    @ViewInject(R.id.emptyView)
    LinearLayout emptyLayout;
    @ViewInject(R.id.empty_image)
    ImageView emptyImageView;
    @ViewInject(R.id.service_search_result)
    ListView resultListView;
    @ViewInject(R.id.no_network_layout)
    LinearLayout noNetworkLayout;

    @ViewInject(R.id.loading_layout)
    LinearLayout loadingLayout;

    /**
     * Set by searchServiceCenter and used again by showSearchResult to parse the decrypted reply,
     * so it stays null until a search has started.
     */
    CenterServiceRequest request;

    /**
     * service center list
     */
    List<BaseCenterservice> centerServices = new ArrayList<BaseCenterservice>();
    /**
     * local city
     */
    String city = "";
    private String province = "";


    /**
     * Receives the -101 message sent from onCreate and retryBtnClick, and is the handler given to
     * DownLoadThread.
     */
    Handler handler = new SearchResultHandler(this);

    /**
     * starts downloading the search result zip for the current city
     */
    static void searchServiceCenter(SearchResultActivity activity) {
        // A new request is built for each search. setCity gets whatever onCreate read from the
        // intent, which may be null.
        activity.request = new CenterServiceRequest(activity);
        activity.request.setMCC("");
        activity.request.setUrl("https://api.example:8081/osg/outletAction!getOutlets.htm");
        activity.request.setQueryflag("1");
        activity.request.setCity(activity.city);
        // pack comes after all the setters, so it sees their final values.
        activity.request.pack();
        activity.handler.obtainMessage().obj = activity.handler;
        // Hands the download to TaskExecutor. The file name given here must match the zip path
        // that showSearchResult opens and deletes.
        TaskExecutor.execute(new DownLoadThread(activity.handler, 11, activity.request, activity, "centerservicesearch.zip"));
    }

    /**
     * Refills the shared centerServices list in place and returns that same instance. A null or
     * empty query result, or any exception from the database, leaves the list empty, and
     * showSearchResult turns that into the empty view.
     */
    final List<BaseCenterservice> loadCenterServices() {
        centerServices.clear();
        try {
            List<CenterServiceSearch> cScsearch = ServiceCenterDbManager.getInstance().getDbManager().findAll(CenterServiceSearch.class);
            if (cScsearch != null && !cScsearch.isEmpty()) {
                centerServices.addAll(cScsearch);
            }
        } catch (Exception e) {
            Logger.e("SearchResultActivity", "Exception");
        }
        return centerServices;
    }

    /**
     * unzips and decrypts the downloaded result, stores it and shows the list
     */
    static void showSearchResult(SearchResultActivity activity) {
        // fileName starts empty so the finally block can still use it when unzipping throws before
        // it is assigned.
        String fileName = "";
        try {
            // Extracts the zip into the files directory and returns the extracted entry's name. An
            // empty name skips all display, but the finally block still deletes the zip and hides
            // the loading view.
            fileName = ZipUtils.unZipFolder(activity.getFilesDir().getPath() + File.separator + "centerservicesearch.zip",
                    activity.getFilesDir().getPath() + File.separator);
            if (!TextUtils.isEmpty(fileName)) {
                String responseXml = FileTools.selfReadFile(activity.getFilesDir().getPath() + File.separator + fileName);
                Logger.i("SearchResultActivity", "responseXml: " + responseXml);
                // The reply file is decrypted before parsing, so unpackIssearch receives the
                // decrypted text.
                String desString = new Des("YOUR_KEY").getDesString(responseXml);
                desString.getBytes("UTF-8");
                Logger.i("SearchResultActivity", "desXml: " + desString);
                activity.request.unpackIssearch(desString);
                // The list is read back from the database after unpackIssearch, so the screen
                // shows what the database holds for CenterServiceSearch. The reassignment changes
                // nothing, because loadCenterServices returns the same list object.
                activity.centerServices = activity.loadCenterServices();
                // No results: show the empty view and the title, and hide both the list and the
                // no-network view.
                if (activity.centerServices.isEmpty()) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.titleText.setVisibility(View.VISIBLE);
                    activity.emptyImageView.setVisibility(View.VISIBLE);
                    activity.resultListView.setVisibility(View.GONE);
                    activity.noNetworkLayout.setVisibility(View.GONE);
                } else {
                    // A new adapter is built over the shared list, so the positions handled in
                    // searchResultItemClick index that same list.
                    ServiceCenterAdapter adapter = new ServiceCenterAdapter(activity.centerServices, activity);
                    activity.resultListView.setAdapter(adapter);
                    activity.resultListView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Logger.i("SearchResultActivity", "unzip file failed");
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyImageView.setVisibility(View.VISIBLE);
            return;
        } finally {
            FileTools.delFile(activity.getFilesDir().getPath() + File.separator + "centerservicesearch.zip");
            FileTools.delFile(activity.getFilesDir().getPath() + File.separator + fileName);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        actionBar.hide();
        titleBar.setTitle(R.string.jallevio_probe_search_result);
        titleBar.setListener(new SearchResultCallback(this));

        //set title
        titleText.getPaint().setFakeBoldText(true);
        city = getIntent().getStringExtra("city");
        province = getIntent().getStringExtra("province");
        // When both names are present and equal, the name appears once: province and city both "X"
        // give "X" plus the suffix. Otherwise the title is province, then city, then the suffix.
        // If either extra is missing, the title keeps the layout's text.
        if (city != null && province != null) {
            if (province.equals(city)) {
                titleText.setText(city + getResources().getString(R.string.nearbysc));
            } else {
                titleText.setText(province + city + getResources().getString(R.string.nearbysc));
            }
        }
        // Offline: hide the loading view and show the retry layout. Online: send -101, the same
        // message that retryBtnClick sends.
        if (!Utils.isNetworkConnected(this)) {
            loadingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            handler.sendEmptyMessage(-101);
        }
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.jallevio_probe_search_result));
        HiAnalyticsControl.onReport(this);
    }

    @Event(R.id.error_retry)
    private void retryBtnClick(View view) {
        // Swaps the no-network view for the loading view and sends -101 again, without rechecking
        // connectivity first.
        noNetworkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(-101);
    }

    @Event(value = R.id.service_search_result, type = ListView.OnItemClickListener.class)
    private void searchResultItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes centerServices directly. This matches the rows because the adapter was
        // built over that list.
        BaseCenterservice b = centerServices.get(position);
        Intent intent = new Intent();
        intent.setClass(this, NearByMapAcitivity.class);
        Bundle data = new Bundle();
        // The chosen center, the search city and a flag marking a search origin are passed to the
        // map screen under these keys.
        data.putSerializable("sc", b);
        data.putString("localCity", city);
        data.putBoolean("isFromSearch", true);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The home button closes this screen. Every other item goes to the superclass, and its
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
