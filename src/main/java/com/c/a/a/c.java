package com.c.a.a;

import android.os.AsyncTask;

/**
 * 后台任务(AsyncTask的另一套方法名): a(P...)在后台执行, a(R)在主线程处理结果, a()在取消后执行,
 * c(P...)启动, d()返回状态.
 */
public abstract class c<P, G, R> extends AsyncTask<P, G, R> {

	/** 任务状态 */
	public enum e {
		PENDING, RUNNING, FINISHED
	}

	protected abstract R a(P... params);

	protected void a(R result) {
	}

	protected void a() {
	}

	@Override
	protected final R doInBackground(P... params) {
		return a(params);
	}

	@Override
	protected final void onPostExecute(R result) {
		a(result);
	}

	@Override
	protected final void onCancelled() {
		a();
	}

	public final c<P, G, R> c(P... params) {
		execute(params);
		return this;
	}

	public final e d() {
		return e.valueOf(getStatus().name());
	}
}
