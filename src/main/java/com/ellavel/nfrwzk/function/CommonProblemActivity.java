package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.ellavel.nfrwzk.R;

public class CommonProblemActivity extends Activity
{
    /**
     * The no-title feature is requested before the layout is set. One view closes the page through
     * CloseClickListener.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_problem_activity);
        findViewById(R.id.content_return).setOnClickListener(new CloseClickListener(this));
    }
}
