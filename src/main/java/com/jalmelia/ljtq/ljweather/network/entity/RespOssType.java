/*
 * Three temporary-credential strings at the top level with no Result wrapper, unlike most replies
 * here; each reads null when its key is absent.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * OSS 临时凭证（OSSService/ossType）
 */
public class RespOssType {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
