/*
 * Lists accessories for the id and title passed in the Intent, fetched through HonorManager, and
 * opens a product page when a list item is tapped. onCreate reads both extras before initViews,
 * because initViews uses the title for the action bar and the id in the request URL. The request
 * is given the progress bar and this activity's Handler, and its completion is handled by
 * HonorCompleteListener. The register button posts TabShowEventEntity(18) and closes the screen.
 */
package com.jallevio.client.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.HonorManager;
import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.HonorAccessoryEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.view.JallevioActionBar;

public class HonorAccessoryListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    ListView listView = null;
    RelativeLayout emptyLayout;
    private Button confirmButton;
    private ProgressBar progressBar;
    /**
     * Created with the activity, so it runs on the main thread's looper; it is handed to
     * HonorManager along with the request.
     */
    private Handler handler = new Handler();
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for an absent
     * extra; a null id is appended to the request URL as the text "null".
     */
    private String accessoryId = "";
    private String title = "";

    @Override
    public final void initViews() {
        jallevioActionBar = (JallevioActionBar) findViewById(R.id.headTopBar);
        String string = title;
        if (jallevioActionBar != null) {
            jallevioActionBar.setTitle(string);
            jallevioActionBar.setOnBackClickListener(new HonorBackClickListener(this));
        }
        titleView = (TextView) findViewById(R.id.headTitle);
        backLayout = (RelativeLayout) findViewById(R.id.back_icon_layout);
        progressBar = (ProgressBar) findViewById(R.id.pd_List);
        emptyLayout = (RelativeLayout) findViewById(R.id.pd_Empty);
        confirmButton = (Button) findViewById(R.id.btn_honoregister);
        confirmButton.setOnClickListener(this);
        listView = (ListView) findView(R.id.lst_List);
        listView.setOnItemClickListener(this);
        // Failures while creating the manager or starting the request are only logged, and no
        // retry is made.
        try {
            HonorManager honorManager = new HonorManager(this);
            honorManager.setHttpCompleteListener(new HonorCompleteListener(this));
            honorManager.getHonorAccessoryListInfo("https://mw.shop.example/honor/honorCategory.json?skuId="
                    + accessoryId, progressBar, handler);
        } catch (Exception ex) {
            Logger.e("HonorAccessoryListActivity", "load honor accessory list data error in initComponets function");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_honoregister) {
            new TabShowEventEntity(18).sendToTarget();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessoryId = getIntent().getStringExtra("intent.action.accessorylist.id");
        title = getIntent().getStringExtra("intent.action.accessorylist.title");
        setContentView(R.layout.activity_honoraccessory_list);
        // The platform action bar is hidden; title and back handling come from the
        // JallevioActionBar looked up in initViews.
        actionBar.hide();
        initViews();
        HiAnalyticsControl.onEvent(this, "loadpage events", title);
        HiAnalyticsControl.onReport(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are skipped; any non-null item must be a HonorAccessoryEntity or the cast
        // throws.
        if ((parent.getItemAtPosition(position) != null)) {
            HonorAccessoryEntity entity = (HonorAccessoryEntity) parent.getItemAtPosition(position);
            String prdId = entity.getPrdId();
            UIUtils.startActivityByPrdId(this, prdId, null, null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and a denied first permission shows the deny dialog
        // for that request code.
        boolean emptyResult = PermissionUtils.isActivityPermissionResultEmpty(grantResults);
        if (!emptyResult && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.showPermissionDenyDialog(this, requestCode);
        }
    }
}
