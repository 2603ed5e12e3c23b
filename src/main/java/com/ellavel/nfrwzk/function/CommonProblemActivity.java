package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;

import com.ellavel.nfrwzk.R;

public class CommonProblemActivity extends Activity
{
    /**
     * Feature 1 (no title) is requested before the layout is set. One view closes the page through
     * CloseClickListener.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.common_problem_activity);
        findViewById(R.id.content_return).setOnClickListener(new CloseClickListener(this));
    }
}
