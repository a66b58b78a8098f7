package com.quavoto.smartlight;

/**
 * 构建配置类
 * 包含应用程序的各种构建配置参数
 */
public final class BuildConfig {
  /**
   * 是否为调试版本
   * true表示调试版本，false表示发布版本
   */
  public static final boolean DEBUG = false;
  /**
   * 应用程序ID
   * 标识应用程序的唯一包名
   */
  public static final String APPLICATION_ID = "com.quavoto.smartlight";
  /**
   * 构建类型
   * 指示当前构建版本的类型（如release、debug等）
   */
  public static final String BUILD_TYPE = "release";
  /**
   * 构建风味
   * 指示当前构建版本的变体类型
   */
  public static final String FLAVOR = "china";
  /**
   * 版本代码
   * 用于标识应用程序的版本号（整数形式）
   */
  public static final int VERSION_CODE = 118;
  /**
   * 版本名称
   * 用户可见的应用程序版本号（字符串形式）
   */
  public static final String VERSION_NAME = "1.5.5";
  /**
   * 服务器域名
   * 应用程序连接的服务器地址
   */
  public static final String server_domain = "https://api.example/";
  // 测试环境
  /**
   * 测试环境服务器域名
   * 用于开发和测试的服务器地址
   */
  public static final String server_domain_test = "https://staging.example/";
  /**
   * 测试环境服务器域名（9899 端口）
   */
  public static final String server_domain_test_cao = "https://staging.example:9899/";
  /**
   * 应用程序名称
   * APK文件的名称
   */
  public static final String apk_name = "App";
  /**
   * 中国地区标识
   * 用于标识当前构建是否针对中国地区
   */
  public static final int isInChina = 0;
}
