package com.aliyun.im;

import android.content.Context;

import androidx.annotation.Keep;

import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;

/**
 * Entry point returned by AliVCIMEngine.instance(). Until init succeeds, listeners are ignored,
 * managers are null, isLogin is false and login or logout fail with code 601.
 */
@Keep
public interface AliVCIMInterface {
    /**
     * @brief 添加SDK事件监听
     * @param listener 要关注的{@link ImSdkListener}回调接口
     */
    void addSdkListener(ImSdkListener listener);

    /**
     * @brief 获取当前用户ID
     */
    String getCurrentUserId();

    /**
     * @brief 获取群组管理接口
     */
    AliVCIMGroupInterface getGroupManager();

    /**
     * @brief 获取消息管理接口
     */
    AliVCIMMessageInterface getMessageManager();

    /**
     * @brief 初始化IM引擎
     * @param context 上下文实例
     * @param config 配置参数{@link ImSdkConfig}
     * @return 错误代码
     */
    int init(Context context, ImSdkConfig config);

    /**
     * @brief 是否处于登录状态
     */
    boolean isLogin();

    /**
     * @brief 是否处于登出状态
     */
    boolean isLogout();

    /**
     * @brief 用户登录
     * @param req 登录参数{@link ImLoginReq}
     * @param callback 登录结果回调{@link ImSdkCallback}
     */
    void login(ImLoginReq req, ImSdkCallback callback);

    /**
     * @brief 用户登出
     * @param callback 登出结果回调{@link ImSdkCallback}
     */
    void logout(ImSdkCallback callback);

    /**
     * @brief 移除SDK事件监听
     * @param listener 取消关注的{@link ImSdkListener}回调接口
     */
    void removeSdkListener(ImSdkListener listener);

    /**
     * @brief 卸载IM引擎
     * @return 错误代码
     */
    int unInit();
}
