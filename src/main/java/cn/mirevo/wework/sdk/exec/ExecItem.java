/*
 * Pairs a payload, request id and task with an absolute run time in epoch milliseconds, so the
 * item can wait in a DelayQueue until that time comes.
 */
package cn.mirevo.wework.sdk.exec;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import lombok.Data;

@Data
public class ExecItem<T> implements Delayed {
    /**
     * 发送内容
     */
    private T item;
    /**
     * 请求ID
     */
    private String requestId;
    /**
     * 执行时间
     */
    private long execTime;

    /**
     * 执行任务
     */
    private Runnable runnable;

    public ExecItem(T item, String requestId, Runnable runnable, long execTime) {
        this.item = item;
        this.requestId = requestId;
        this.runnable = runnable;
        this.execTime = execTime;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // With execTime 500 ms after now, getDelay(MILLISECONDS) returns 500; zero or less means
        // the item is due and the queue may release it.
        return unit.convert(execTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed o) {
        // The other item is cast to ExecItem; items are ordered by execTime, so the earliest due
        // comes first.
        return Long.compare(execTime, ((ExecItem<?>) o).getExecTime());
    }
}
