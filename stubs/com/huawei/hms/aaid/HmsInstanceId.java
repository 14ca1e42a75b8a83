/*
 * Stand-in for Huawei's HMS SDK: there is no HMS Core on this host, so a token is never issued.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String tokenScope) throws ApiException {
        throw new ApiException("HMS Core is not available");
    }
}
