/*
 * Abstract base that adds nothing to BaseActivity; subclasses inherit it unchanged.
 */
package com.am1105.duxiuyun.activity;

import zuo.biao.library.base.BaseActivity;

public abstract class StateBarColorCheckActivity extends BaseActivity {
}
