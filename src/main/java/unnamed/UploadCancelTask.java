package unnamed;

/**
 * Cancel handle holding the upload task id returned by FileUploadManager.upload.
 */
public class UploadCancelTask extends DownloadCall<Long>
{
    public UploadCancelTask(final Long taskId) {
        super(taskId);
    }
    
    @Override
    public void cancel() {
        FileUploadManager.getInstance().cancel(this.value);
    }
}
