/*
 * Reloads page 0 for pull-to-refresh. doInBackground resets the paging state, fetches on a worker
 * thread and sends message 999 so the handler rebuilds the columns, or 10004 or 4 on failure.
 * onPostExecute clears loading and tells the pull-to-refresh list the refresh is complete. The
 * String array result carries nothing.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.AsyncTask;

import com.ellavel.view.PullToRefreshListView;
import com.utils.Urls;

import org.json.JSONException;

// 下拉刷新
public class RefreshTask extends AsyncTask<Void, Integer, String[]>
{

    final ListFragment_tpgs fragment;

    public RefreshTask(ListFragment_tpgs listFragment_tpgs)
    {
        fragment = listFragment_tpgs;
    }

    protected String[] doInBackground(Void params[])
    {
        return loadRefreshData(params);
    }

    protected void onPostExecute(String result[])
    {
        showRefreshResult(result);
    }

    protected String[] loadRefreshData(Void... params)
    {
        // The type is remembered so that if it changed during the fetch, a non-empty result
        // returns without sending 999.
        String oldType = fragment.type;
        try
        {
            fragment.currentPage = 0;
            fragment.itemIndex = 0;
            // loading stays true during the fetch so the scroll and click listeners do not start a
            // load-more at the same time.
            fragment.loading = true;
            fragment.data = ListFragment_tpgs.fetchData(Urls.list_url, fragment.type, fragment.currentPage, fragment.pageSize, true);
            if (fragment.data != null && fragment.data.list != null && fragment.data.list.size() > 0)
            {
                if (!fragment.type.equals(oldType))
                    return new String[0];
                if (fragment.adapter != null)
                    fragment.adapter = null;
            }
            fragment.handler.sendEmptyMessage(999);
        } catch (Exception exception)
        {
            exception.printStackTrace();
            if (exception instanceof JSONException)
                fragment.handler.sendEmptyMessage(10004);
            else
                fragment.handler.sendEmptyMessage(4);
        }
        return new String[0];
    }

    protected void showRefreshResult(String result[])
    {
        fragment.loading = false;
        ((PullToRefreshListView) fragment.listView).onRefreshComplete(fragment.type);
        super.onPostExecute(result);
    }

}
