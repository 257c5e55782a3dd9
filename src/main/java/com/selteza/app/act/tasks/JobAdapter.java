/*
 * Backs a list of task jobs with one row per job. Each row shows the job's name, a reward line
 * when the reward is positive, and a done or to-do label. The list is held by reference and is
 * never null.
 */
package com.selteza.app.act.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.api.model.TaskJob;
import com.selteza.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表: 名称、可得时长和完成状态
 */
public class JobAdapter extends BaseAdapter {

	private final Context context;
	private List<TaskJob> jobs;

	public JobAdapter(Context context, List<TaskJob> jobs) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 rather than throwing.
		this.jobs = jobs == null ? new ArrayList<TaskJob>() : jobs;
	}

	public List<TaskJob> getJobs() {
		return jobs;
	}

	public void setJobs(List<TaskJob> jobs) {
		// This only swaps the list, with the same null rule as the constructor; the caller must
		// call notifyDataSetChanged for the list to redraw.
		this.jobs = jobs == null ? new ArrayList<TaskJob>() : jobs;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public TaskJob getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all three texts are set again below.
		View view = convertView == null
				? LayoutInflater.from(context).inflate(R.layout.item_task_job, parent, false) : convertView;
		// A reward of 0 or less leaves the subtitle blank. A status of 1 is the only value shown
		// as done; any other status reads as to-do.
		TaskJob job = getItem(position);
		((TextView) view.findViewById(R.id.item_title)).setText(job.name);
		((TextView) view.findViewById(R.id.item_subtitle)).setText(job.reward > 0
				? context.getString(R.string.share_increase_format, job.reward) : "");
		((TextView) view.findViewById(R.id.item_desc))
				.setText(job.status == 1 ? R.string.task_job_done : R.string.task_job_todo);
		return view;
	}
}
