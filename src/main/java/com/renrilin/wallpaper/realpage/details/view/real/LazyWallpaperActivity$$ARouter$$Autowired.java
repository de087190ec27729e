/*
 * Copies routed extras from the launching Intent into the matching fields of a
 * LazyWallpaperActivity when inject is called with it as the target. Each int and boolean read
 * passes the field's current value as the default, so an absent extra keeps the field's
 * initializer. Each String read has no default, so an absent key leaves that field null.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecoder;

public class LazyWallpaperActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is any other type, so this injector is only
        // for LazyWallpaperActivity.
        LazyWallpaperActivity substitute = (LazyWallpaperActivity) target;
        substitute.listType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.listType);
        // getStringExtra returns null for a missing key, which replaces any initializer such as
        // the empty-string default of keyword.
        substitute.sourceTag = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
        substitute.categoryId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.categoryId);
        substitute.targetPosition = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.targetPosition);
        substitute.entryType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.entryType);
        substitute.pageNumber = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pageNumber);
        substitute.keyword = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
        substitute.displayMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.displayMode);
        substitute.listMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.listMode);
        substitute.extraTitle = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
        substitute.extraUrl = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
        substitute.callMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.callMode);
        substitute.extraIndex = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.extraIndex);
        // The boolean read follows the same rule as the int reads: an absent extra keeps
        // closeOnBack true.
        substitute.closeOnBack = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.closeOnBack);
    }
}
