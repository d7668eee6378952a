package unnamed;

/**
 * One record that the reporting queues (HMI spans, event logs, analytics) batch and upload.
 */
public interface ReportEvent {
}
