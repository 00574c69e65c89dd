/* Stand-in for Alibaba Cloud's VOD upload SDK. */
package com.alibaba.sdk.android.vod.upload.model;

import java.util.List;

public class VodInfo {

    /**
     * Only title, desc and tags are kept, unlike the SDK's VodInfo, which also has cateId and
     * coverUrl.
     */
    private String title;
    private String desc;
    private List<String> tags;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
