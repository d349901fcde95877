package com.belrovo.showki;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享回调
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
