/*
 * Runnable base for queued work; cancel sets a flag on the task.
 */
package tac.com.m2m.task;

public abstract class CancellableTask implements Runnable {

    private boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }
}
