package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;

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
        setContentView(2130903052);
        findViewById(2131427341).setOnClickListener(new CloseClickListener(this));
    }
}
