package com.am1105.duxiuyun.bean;

/**
 * Adding or reordering constants shifts ordinal() and the values() order.
 */
public enum PageFlippingEffect {
  NONE, //无
  SLIDE_OUT, //平移
  FADE_OUT, //淡入淡出
  TRANSLATION, //翻页
  UP_DOWN //上下
}
