package unnamed;

import com.huawei.hms.network.httpclient.Submit;

/**
 * HTTP SUBMIT Task
 *
 */
public class HttpSubmitTask extends DownloadCall<Submit> {
    /**
     * 构造函数
     *
     * @param submit Submit
     */
    public HttpSubmitTask(Submit submit) {
        super(submit);
    }

    /**
     * Call cancel.
     */
    @Override
    public void cancelTask() {
        // Both methods delegate to the wrapped Submit, so the cancel state lives in the call
        // itself.
        call.cancel();
    }

    /**
     * 任务取消
     *
     * @return 任务取消标识
     */
    @Override
    public boolean isTaskCanceled() {
        return call.isCanceled();
    }
}
