/*
 * Copies launch-intent extras into the @Autowired fields of LazyWxShowPreviewActivity when ARouter
 * injects it. Each int field reads its extra with the field's current value as the fallback, so a
 * missing extra keeps the default; for example, openMode stays -1. The two string fields take
 * getStringExtra's result directly, so a missing extra sets them to null, replacing any initial
 * value.
 */
package com.renrilin.wallpaper.wxshow.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecoder;

public class LazyWxShowPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a LazyWxShowPreviewActivity; any other object throws
    // ClassCastException before any field is written.
    LazyWxShowPreviewActivity substitute = (LazyWxShowPreviewActivity)target;
    substitute.openMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.openMode);
    substitute.sourceTag = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.categoryId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.categoryId);
    substitute.initialPosition = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.initialPosition);
    substitute.pageNum = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pageNum);
    substitute.pageSize = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.pageSize);
    substitute.searchKeyword = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.sourceType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.sourceType);
  }
}
