/*
 * Lazily creates one shared BackgroundTaskManager with double-checked locking. The volatile field
 * makes other threads see the fully built instance, and the lock stops concurrent first calls from
 * each creating their own.
 */
package io.bidmachine;

import io.bidmachine.utils.task.BackgroundTaskManager;
import io.bidmachine.utils.task.TaskManager;

abstract class TaskManagerHolder {

    public static volatile BackgroundTaskManager backgroundTaskManager;

    public static TaskManager getTaskManager() {
        if (backgroundTaskManager == null) {
            synchronized (TaskManagerHolder.class) {
                if (backgroundTaskManager == null) {
                    backgroundTaskManager = new BackgroundTaskManager();
                }
            }
        }
        return backgroundTaskManager;
    }
}
