/*
 * Gathers PendingTasks from any thread into a lock-guarded pending list, then merges them into a
 * queue ordered by priority and runs the tasks that are due. enqueue only appends under the lock.
 * sortByPriority swaps the pending list out and inserts each task, replacing any queued task with
 * the same key. dispatchExpired pops due tasks from the front and executes them, swallowing
 * exceptions. flush cancels the tick and merges without running anything.
 */
package com.elderix.sdk.adrequest;

import android.os.Handler;

import com.elderix.sdk.scheduler.PendingTask;
import com.elderix.sdk.scheduler.Scheduler;
import com.elderix.sdk.scheduler.TaskRunner;

import java.util.LinkedList;
import java.util.ListIterator;

public class TaskScheduler implements Scheduler {
  private Handler handler = null;

  private LinkedList<PendingTask> pending = null;

  LinkedList<PendingTask> queue = null;

  private Object lock = new Object();

  TaskRunner runner = null;

  private Runnable tick = new TickRunnable(this);

  public TaskScheduler(Handler handler, TaskRunner runner) {
    this.pending = new LinkedList<PendingTask>();
    this.queue = new LinkedList<PendingTask>();
    this.handler = handler;
    this.runner = runner;
  }

  // Moves newly enqueued tasks into the queue, replacing tasks with the same key
  // and inserting each before the first task with a higher priority value.
  private void sortByPriority(LinkedList<PendingTask> queue) {
    LinkedList<PendingTask> pending = this.swapPending();

    for (ListIterator<PendingTask> ip = pending.listIterator(0); ip.hasNext();) {
      PendingTask p = ip.next();

      for (ListIterator<PendingTask> iq = queue.listIterator(0); iq.hasNext();) {
        PendingTask q = iq.next();

        if (q.getKey().equals(p.getKey())) {
          iq.remove();
          break;
        }
      }

      boolean found = false;

      // Example: queue priorities [1, 3, 5] and new priority 3 stop at 5, previousIndex is 2,
      // giving [1, 3, new, 5]; equal priorities keep their arrival order.
      ListIterator<PendingTask> it = queue.listIterator(0);
      while (it.hasNext()) {
        PendingTask q = it.next();

        if (q.getPriority() > p.getPriority()) {
          found = true;
          break;
        }
      }

      if (found) {
        int i = it.previousIndex();

        if (i == -1) {
          queue.addFirst(p);
        } else {
          queue.add(i, p);
        }
      } else {
        queue.addLast(p);
      }
    }
  }

  final void dispatchExpired(LinkedList<PendingTask> queue, long now) {
    this.sortByPriority(queue);

    LinkedList<PendingTask> expired = new LinkedList<PendingTask>();

    // Stops at the first task that is not due, so due tasks further back wait for a later call.
    while (queue.size() > 0 && queue.getFirst().isDue(now)) {
      PendingTask task = queue.removeFirst();
      expired.add(task);
    }

    // All due tasks are removed before any runs; a task enqueued during execute goes to pending
    // and waits for the next merge.
    for (PendingTask task: expired) {
      try {
        task.execute();
      } catch (Exception e) {
      }
    }
  }

  private LinkedList<PendingTask> swapPending() {
    LinkedList<PendingTask> tasks = null;
    // Swapping under the lock lets other threads keep calling enqueue while the old list is merged
    // without the lock held.
    synchronized (this.lock) {
      tasks = this.pending;
      this.pending = new LinkedList<PendingTask>();
    }
    return tasks;
  }

  @Override
  public void scheduleTick() {
    if (this.handler != null) {
      // removeCallbacks drops any earlier post, so only one tick stays scheduled.
      this.handler.removeCallbacks(this.tick);
      this.handler.postDelayed(this.tick, 1000L);
    }
  }

  @Override
  public void enqueue(final PendingTask task) {
    if (task != null) {
      synchronized (lock) {
        this.pending.add(task);
      }
    }
  }

  @Override
  public void flush() {
    if (this.handler != null) {
      this.handler.removeCallbacks(this.tick);
    }
    this.sortByPriority(queue);
  }
}
