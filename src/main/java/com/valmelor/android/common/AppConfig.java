package com.valmelor.android.common;

public final class AppConfig {
    // 包名
    public static final String packageName = "com.valmelor.android.common";
    // 版本名称
    public static final String versionName = "1.0.5";
    // Channel(可能为null）
    public static final String channelName = "null";
    // Channel ID
    public static final String channelId = "";
    // SDK 版本
    public static final String sdkVersion = "1.0";
    // API Key
    public static final String apiKey = "";
    // App ID
    public static final String appId = "";
    // App Secret
    public static final String appSecret = "";
    // 访问Token
    public static final String authToken = "";
    // Cache Dir
    public static final String cacheDir = "";
    // Log Dir
    public static final String logDir = "";
    // 是否开启Dev模式
    public static final boolean isDebug = false;
    // 是否是测试环境
    public static final boolean isTestEnv = false;
    // 主机
    public static final String hostUrl = "";
    // Server URL
    public static final String serverUrl = "";
    // Device Id
    public static final String deviceToken = "";
    // Schema版本
    public static final int schemaVersion = 1;
    // 构建类型
    public static final String buildType = "release";
    // 应用
    public static final String appName = "";
    // 用户协议网址
    public static final String userAgreementUrl = "https://apps.vendor.example/app/agreement/user.html";
    // 隐私政策网址
    public static final String privacyPolicyUrl = "https://apps.vendor.example/app/agreement/privacy.html";
}
