/*
 * Runs CancellableTasks one at a time, in order, on its own thread named "MyThread-" plus a
 * per-instance number. enqueue and replaceTask lock the task list and notify the waiting worker.
 * The worker runs each task and then marks it cancelled. start must be called before anything
 * runs, and shutdown swaps in a release task and clears running.
 */
package tac.com.m2m.task;

import android.util.Log;

import java.util.LinkedList;

import tac.com.m2m.task.media.MediaReleaseTask;

public class TaskQueue {
    public static final String logTag = TaskQueue.class.getName();

    private LinkedList<CancellableTask> taskQueue = new LinkedList<CancellableTask>();
    private Runnable runner = new TaskQueueRunner(this);
    private boolean running;
    private Thread thread;
    private CancellableTask currentTask;
    private int threadNumber;
    static int instanceCount = 0;

    public TaskQueue() {
        instanceCount++;
        threadNumber = instanceCount;
        thread = new Thread(runner, "MyThread-" + threadNumber);
    }

    public void start() {
        if (!running) {
            running = true;
            thread.start();
        }
    }

    public void onInterrupted() {
    }

    public void enqueue(CancellableTask task) {
        synchronized (taskQueue) {
            taskQueue.addLast(task);
            taskQueue.notify();
        }
    }

    public void replaceTask(CancellableTask task) {
        synchronized (taskQueue) {
            // Only the running task's flag is set; the task itself keeps going. Pending tasks are
            // dropped, so the new task is the only one left waiting.
            if (currentTask != null) {
                currentTask.cancel();
            }
            taskQueue.clear();
            taskQueue.addLast(task);
            taskQueue.notify();
        }
    }

    private CancellableTask nextTask() {
        synchronized (taskQueue) {
            // Blocks until a producer notifies. An interrupt while waiting returns null, which
            // ends the run loop.
            if (taskQueue.isEmpty()) {
                try {
                    taskQueue.wait();
                } catch (InterruptedException e) {
                    Log.e(logTag, "Task interrupted", e);
                    onInterrupted();
                    return null;
                }
            }

            return taskQueue.removeFirst();
        }
    }

    final void runLoop() {
        while (running || taskQueue.size() != 0) {
            currentTask = nextTask();
            if (currentTask == null) {
                break;
            }
            if (Thread.interrupted()) {
                break;
            }
            currentTask.run();
            currentTask.cancel();
            // Thread.interrupted clears the flag as it reads it. A MediaReleaseTask interrupts its
            // own thread, so after shutdown the current task finishes, the release task runs, and
            // this check ends the loop.
            if (Thread.interrupted()) {
                break;
            }
            currentTask = null;
        }
    }

    public void shutdown(MediaReleaseTask task) {
        replaceTask(task);
        running = false;
    }

}
