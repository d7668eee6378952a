/*
 * Runs tasks through a delegate Executor via NamedExecutorBase. The base is given the name
 * "SerialExecutor", a count of 1 and an unbounded LinkedBlockingQueue. execute is synchronized, so
 * concurrent submissions enter the base one at a time.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class SerialExecutor extends NamedExecutorBase implements SerialExecutorMarker {

  public SerialExecutor(Executor delegate) {
    super("SerialExecutor", 1, delegate, new LinkedBlockingQueue<Runnable>());
  }

  // 同步提交任务
  @Override
  public synchronized void execute(Runnable command) {
    super.execute(command);
  }
}
