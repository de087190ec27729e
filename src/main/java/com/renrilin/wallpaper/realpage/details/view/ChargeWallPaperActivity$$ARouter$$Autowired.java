/*
 * Copies launch extras from the Intent into ChargeWallPaperActivity's @Autowired fields when
 * ARouter injects it. inject casts the target and reads each extra by key. For int and boolean
 * fields it passes the field's current value as the fallback, so declared defaults such as -1 or
 * true stay when an extra is absent. It also fetches ARouter's SerializationService and keeps it
 * in a field.
 */
package com.renrilin.wallpaper.realpage.details.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.StringDecoder;

public class ChargeWallPaperActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if inject is handed any object other than this activity.
    ChargeWallPaperActivity substitute = (ChargeWallPaperActivity)target;
    substitute.type = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.type);
    // getStringExtra takes no fallback, so a missing extra sets sourceName, and likewise keyword,
    // to null.
    substitute.sourceName = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.categoryId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.categoryId);
    substitute.targetPosition = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.targetPosition);
    substitute.listMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.listMode);
    substitute.sourceId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.sourceId);
    substitute.keyword = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.displayMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.displayMode);
    substitute.emptyMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.emptyMode);
    substitute.layoutMode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.layoutMode);
    substitute.finishOnBack = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.finishOnBack);
  }
}
