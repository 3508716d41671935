/*
 * Opens the course list screen under a header titled "驿知识" and hosts CourseFragment in its content
 * frame. Any BaseActivity can launch it through start.
 */
package cn.ralteno.route.activity.index.course;

import android.content.Intent;
import android.os.Bundle;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;
import cn.ralteno.route.activity.common.StatusBarActivity;
import cn.ralteno.route.util.DeviceUtils;

public class TeachCourseActivity extends StatusBarActivity {

    public static void start(BaseActivity parent) {
        parent.startActivity(new Intent(parent, TeachCourseActivity.class));
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("驿知识");
        // Reuses a fragment already in contentFrame, for example after the activity is recreated,
        // so a second copy is not added on top.
        CourseFragment courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (courseFragment == null) {
            courseFragment = CourseFragment.newInstance();
            DeviceUtils.addFragment(getSupportFragmentManager(), courseFragment, R.id.contentFrame);
        }
    }

    @Override
    protected boolean shouldUseFakeStatusBar() {
        // Asks StatusBarActivity to use the fake status bar for this screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_course);
        initPage();
    }
}
