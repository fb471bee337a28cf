/*
 * An abstract class that adds nothing beyond BaseActivity itself.
 */
package com.am1105.duxiuyun.activity;

import zuo.biao.library.base.BaseActivity;

public abstract class WebActivity extends BaseActivity  {

}
