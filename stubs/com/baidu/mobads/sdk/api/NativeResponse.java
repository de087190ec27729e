// Stand-in for the Baidu Mobads SDK type com.baidu.mobads.sdk.api.NativeResponse (one loaded feed ad).
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    private final String ecpmLevel;

    NativeResponse(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }
}
