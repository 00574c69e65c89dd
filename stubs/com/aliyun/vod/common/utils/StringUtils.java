/* Stand-in for Alibaba Cloud's VOD upload SDK. */
package com.aliyun.vod.common.utils;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
