/*
 * Runs a list of tasks in order for one request. Each runNext call advances index, unless
 * re-executing, and executes that task with this chain. proceed reports 101 once the request holds
 * a failure result, 100 at the last task, and 103 otherwise.
 */
package unnamed;

import java.util.List;

/**
 * 任务执行链。
 */
public class RealTaskChain implements Task3.TaskChain {
    /**
     * Starts at -1 so the first runNext without re-execution moves to task 0.
     */
    public int index = -1;

    public List<Task3> tasks;

    public Request2 request;

    /**
     * 任务构造方法。
     * @param tasks 链表
     * @param request 请求
     */
    public RealTaskChain(List<Task3> tasks, Request2 request) {
        this.tasks = tasks;
        this.request = request;
    }

    @Override
    public WorkResult runNext(boolean isReExecute) {
        if(!isReExecute) {
            index++;
        }

        tasks.get(index).execute(this);
        Log2.info("TaskChain", "tasks tid:" + this.getRequest().getTaskId());
        return this.getRequest().getResult();
    }

    @Override
    public Request2 getRequest() {
        return request;
    }

    @Override
    public int proceed() {
        if(request.getResult() instanceof WorkResult.FailureResult) {
            return 101;
        }
        if(index == tasks.size() - 1) {
            return 100;
        }
        return 103;
    }
}
