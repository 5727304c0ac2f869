/*
 * Holder pairing a ShareSaveEnum value with trace id and page path.
 */
package com.cynemex.bean;

import com.cynemex.enums.ShareSaveEnum;

public class ShareSaveDataBean {
   public ShareSaveEnum shareSaveEnum;
   public String traceId;
   public String pagePath;
}
