package unnamed;

import com.huawei.jallevio.network.AsyncCall;
import com.huawei.jallevio.network.download.NetworkDownloadManager;

/**
 * Cancel handle holding the task id returned by NetworkDownloadManager.startDownloadWithOptions.
 */
public class UploadCancelTask extends AsyncCall<Long>
{
    public UploadCancelTask(final Long taskId) {
        super(taskId);
    }
    
    @Override
    public void execute() {
        NetworkDownloadManager.getInstance().cancel(this.payload);
    }
}
