/* Stands in for Alibaba Cloud's VOD upload SDK, which no registry reached here serves. */
package com.aliyun.vod.common.utils;

public class StringUtils {

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
