/*
 * Handles the result of one task in a TaskRunner run. It saves a successful JSON result under the
 * task's type name when caching is on. It then tells the runner's listener to start the next task,
 * or that all tasks are done once this task was the last.
 */
package com.calvira.downvideodownloaderer.view;

public class TaskResultCallback extends TaskRunner.Callback{
	public final TaskRunner owner;
	public final TaskRunner.Task task;

	@Override
	public void onSuccess(Object retData) {
		// The result data is expected to be the JSON text; any other type fails this cast.
		String json = (String) retData;

		// The cache key is the task type's string form, so a later result of the same type is
		// saved under the same key.
		if(TaskSettings.isCacheEnabled(TaskRunner.getContext(owner))){
			ResultStore.saveResult(TaskRunner.getContext(owner),task.type.toString(),json);
		}

		if (task.isLast()) {
			TaskRunner.getTaskListener(owner).onAllTasksFinished();
		} else {
			TaskRunner.getTaskListener(owner).onNextTask();
		}
	}


	/**
	 * A failed task moves the run on as a successful one does, with nothing saved.
	 */
	@Override
	public void onFailure(int statusCode, String msg) {
		if (task.isLast()) {
			TaskRunner.getTaskListener(owner).onAllTasksFinished();
		} else {
			TaskRunner.getTaskListener(owner).onNextTask();
		}
	}

	public TaskResultCallback(TaskRunner owner, TaskRunner.Task task) {
		this.owner = owner;
		this.task = task;
	}
}
