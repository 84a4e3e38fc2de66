// Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
