/*
 * Task-tracking screen that only sets the activity_task_trace layout as its content and adds no
 * behaviour of its own.
 */
package com.valretix.modules.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valretix.R;

/**
 * desc: 任务跟踪
 */
public class TaskTraceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_trace);
    }
}
