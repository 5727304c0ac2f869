// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.constant.SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/** How a header/footer shows while pulled: moving with the content, or growing in the gap. */
public enum SpinnerStyle {
    Translate, Scale
}
