/*
 * A preview layout for a wallpaper, inflated from view_wallpaper_preview. Each of the three
 * constructors builds the same state before inflating: two SimpleDateFormat instances from decoded
 * patterns, one for time and one for date, and a Calendar for the Chinese locale. Building these
 * first means they already exist when initView runs.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.StringDecoder;

/**
 * @desc: 壁纸预览类
 */
public class WallpaperPreviewView extends ConstraintLayout {

    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    public Calendar calendar;

    public WallpaperPreviewView(@NonNull Context context) {
        super(context);
        this.timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        // Calendar.getInstance returns a calendar set to the current moment in the default time
        // zone, using the given locale.
        this.calendar = Calendar.getInstance(Locale.CHINESE);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        this.calendar = Calendar.getInstance(Locale.CHINESE);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        this.calendar = Calendar.getInstance(Locale.CHINESE);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated layout's children directly to this view.
        ViewGroup.inflate(context, R.layout.view_wallpaper_preview, this);
    }
}
