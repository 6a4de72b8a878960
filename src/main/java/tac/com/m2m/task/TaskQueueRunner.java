/*
 * Runnable handed to a TaskQueue's thread; it just runs that queue's loop.
 */
package tac.com.m2m.task;

class TaskQueueRunner implements Runnable {

    final TaskQueue queue;

    TaskQueueRunner(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.runLoop();
    }
}
