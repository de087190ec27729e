// Stand-in for the maker's ad SDK type com.xiang.yun.component.views.style.INativeAdRenderFactory (renders a native ad).
package com.xiang.yun.component.views.style;

public interface INativeAdRenderFactory {
}
