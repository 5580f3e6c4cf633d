/*
 * Checks that TaskResultCallback treats a failed task as a finished step of its TaskRunner:
 * onNextTask for a task not flagged last, onAllTasksFinished for one flagged last.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskResultCallbackTest {

    @Test
    public void aFailedTaskStillMovesTheRunOn() {
        List<String> heard = new ArrayList<>();
        TaskRunner runner = new TaskRunner(null, new TaskRunner.TaskListener() {
            public void onNextTask() {
                heard.add("next");
            }

            public void onAllTasksFinished() {
                heard.add("finished");
            }
        });
        // Only the Task's flag differs between these two calls, and it picks which listener method
        // runs.
        new TaskResultCallback(runner, new TaskRunner.Task("first", false)).onFailure(500, "server error");
        new TaskResultCallback(runner, new TaskRunner.Task("last", true)).onFailure(500, "server error");
        assertEquals(Arrays.asList("next", "finished"), heard);
    }
}
