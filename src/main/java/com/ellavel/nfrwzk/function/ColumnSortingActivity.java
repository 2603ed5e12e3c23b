/*
 * Shows the article sections grouped under three headings in a draggable list. initData reads each
 * group's parts from the part_list table into one flat list, where each heading Part, carrying
 * only a name, is followed by its group's parts. Leaving through the button or the back key
 * finishes at once when the change preference is false. Otherwise it shows the loading view and
 * runs SaveColumnsTask or ResetColumnsTask on a new thread. The static group lists are cleared in
 * onDestroy.
 */
package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ellavel.nfrwzk.R;
import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.view.DragListView;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

public class ColumnSortingActivity extends Activity
{
    /**
     * groupKey_ch and groupKey_py are parallel lists: index i pairs a heading with the part_type
     * value queried for it.
     */
    public static List groupKey_ch = new ArrayList();
    public static List groupKey_py = new ArrayList();
    /**
     * Holds the part count of each group in query order. A group whose query throws adds no entry,
     * so the later counts shift down one index.
     */
    public static List group_count = new ArrayList();
    /**
     * The flat list of headings and parts handed to PartListAdapter, rebuilt on each initData
     * call.
     */
    static List list = null;
    View help;
    private ImageView helpImage;
    private PartListAdapter adapter = null;
    View loading;

    public void initData()
    {
        list = new ArrayList();
        // The group lists are static and only appended to here, so each onCreate depends on
        // onDestroy having cleared them.
        groupKey_ch.add("报　道");
        groupKey_ch.add("眼　界");
        groupKey_ch.add("专　栏");
        groupKey_py.add("126");
        groupKey_py.add("88");
        groupKey_py.add("139");
        DBHelper dbHelper = DBHelper.getDBHelper();
        for (int i = 0; i < groupKey_py.size(); i++)
            try
            {
                List groupParts = dbHelper.select_col("part_list", Part.class,
                        "part_type='" + (String) groupKey_py.get(i) + "'",
                        0, 100);
                Part groupHeader = new Part();
                groupHeader.part_name = (String) groupKey_ch.get(i);
                group_count.add(Integer.valueOf(groupParts.size()));
                list.add(groupHeader);
                list.addAll(groupParts);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
    }

    public void onClick(View view)
    {
        // When no change is recorded, the flag is written false and the screen closes without
        // saving.
        if(!PerfHelper.getBooleanData("change"))
        {
            PerfHelper.setInfo("change", false);
            finish();
        }
        else
        {
            loading.setVisibility(View.VISIBLE);
            (new Thread(new SaveColumnsTask(this))).start();
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.st_column_edit);
        initData();
        // The help overlay appears once, because sort_help is set true the first time it is shown.
        if(!PerfHelper.getBooleanData("sort_help"))
        {
            help = findViewById(R.id.help_layout);
            helpImage = (ImageView)findViewById(R.id.help_img);
            help.setVisibility(View.VISIBLE);
            PerfHelper.setInfo("sort_help", true);
            helpImage.setOnClickListener(new HideHelpClickListener(this));
        }
        loading = findViewById(R.id.loading);
        DragListView dragListView = (DragListView)findViewById(R.id.list);
        dragListView.setDivider(getResources().getDrawable(R.drawable.list_divide_line));
        dragListView.setDividerHeight(2);
        // The adapter gets the same list object that initData filled.
        adapter = new PartListAdapter(this, list);
        dragListView.setAdapter(adapter);
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing these keeps the next initData from appending a second copy of the headings and
        // counts.
        groupKey_ch.clear();
        groupKey_py.clear();
        group_count.clear();
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // The back key is always consumed by returning true, so the default back handling never
        // runs. Other keys go to the superclass.
        boolean b = true;
        if (i != KeyEvent.KEYCODE_BACK)
            b = super.onKeyDown(i, keyevent);
        else
        if(!PerfHelper.getBooleanData("change"))
        {
            PerfHelper.setInfo("change", false);
            finish();
        }
        else
        {
            loading.setVisibility(View.VISIBLE);
            (new Thread(new ResetColumnsTask(this))).start();
        }
        return b;
    }

}
