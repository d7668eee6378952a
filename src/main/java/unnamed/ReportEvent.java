package unnamed;

import com.jallevio.client.eventmanager.interfaces.IEvent;

/**
 * One record that the reporting queues (HMI spans, event logs, analytics) batch and upload.
 */
public interface ReportEvent extends IEvent {
}
