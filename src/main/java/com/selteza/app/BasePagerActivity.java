package com.selteza.app;

/**
 * 图片浏览页面的基类, 同BaseFragmentActivity.
 */
public class BasePagerActivity extends BaseFragmentActivity {
}
