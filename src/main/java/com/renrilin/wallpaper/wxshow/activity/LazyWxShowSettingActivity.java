/*
 * Builds a settings screen in code, with no layout file: a padded FrameLayout holding one switch
 * labelled with the wx_show string. The switch shows the stored boolean when the activity is
 * created and writes the new value back through MMVK on every toggle, so the stored flag changes
 * at once with no separate save step.
 */
package com.renrilin.wallpaper.wxshow.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.utils.MMVK;

import unnamed.StringDecoder;

/**
 * 微信来电秀设置：开关微信秀壁纸（与预览页设置时写入的开关相同）
 */
public class LazyWxShowSettingActivity extends AppCompatActivity {
    public SwitchCompat showSwitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // 16 dp converted to pixels for the screen density, e.g. 48 px at density 3.0, used on all
        // four sides.
        int padding = SizeUtils.dp2px(16f);
        root.setPadding(padding, padding, padding, padding);
        showSwitch = new SwitchCompat(this);
        showSwitch.setText(R.string.wx_show);
        showSwitch.setChecked(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));
        showSwitch.setOnCheckedChangeListener((button, checked) -> MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), checked));
        root.addView(showSwitch, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }
}
