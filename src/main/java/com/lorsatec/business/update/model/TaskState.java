/*
 * Stores the pending upgrade task, as a serialized VersionInfo plus a task id, under two keys in
 * the upgrade preferences file.
 */
package com.lorsatec.business.update.model;

import android.content.Context;

/**
 * Upgrade相关数据记录（任务的版本信息及任务ID）
 */
public class TaskState extends SharedPrefsBase {
	public VersionInfo version; // 任务对应的version信息
	public long taskId;

	public static TaskState loadTask(Context context) {
		// Missing keys give a null version and id -1; loading never returns null.
		String sversion = getPreferences(context).getString("task_version",
				null);
		long taskId = getPreferences(context).getLong("task_id",
				-1L);
		
		TaskState as = new TaskState();
		as.version = VersionInfo.parse(sversion);
		as.taskId = taskId;
		
		return as;
	}
	
	public static void saveTask(Context context, TaskState as) {
		// Saving null writes an empty version and id -1, which loadTask reads back as null version
		// and -1.
		if(as == null) {
			getPreferences(context).edit().putString("task_version", "")
					.commit();
			getPreferences(context).edit().putLong("task_id", -1L)
				.commit();
			return;
		}
		
		String sversion = VersionInfo.serialize(as.version);
		long taskId = as.taskId;
		getPreferences(context).edit().putString("task_version", sversion)
				.commit();
		getPreferences(context).edit().putLong("task_id", taskId)
			.commit();
	}
}
