// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry serves.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
