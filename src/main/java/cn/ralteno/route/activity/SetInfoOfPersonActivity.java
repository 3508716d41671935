package cn.ralteno.route.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.ralteno.route.R;
import cn.ralteno.route.activity.common.BaseActivity;

/**
 * 说明：设置用户信息页
 */
public class SetInfoOfPersonActivity extends BaseActivity{
    /**
     * 无参跳转
     * @param baseActivity activity实例
     */
    public static void start(BaseActivity baseActivity){
        baseActivity.startActivity(new Intent(baseActivity,SetInfoOfPersonActivity.class));
    }

    @Override
    protected void initViews() {
        initHeader();
        headerTitle.setText("设置用户信息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info_of_person);
        initViews();
    }
}
