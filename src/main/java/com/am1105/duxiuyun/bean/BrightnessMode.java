package com.am1105.duxiuyun.bean;

/**
 * 亮度调节模式
 */
public enum BrightnessMode {
    /**
     * 跟随系统
     */
    SYSTEM,

    /**
     * 手动调节
     */
    MANUAL
}
