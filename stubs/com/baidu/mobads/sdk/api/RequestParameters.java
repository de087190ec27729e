// Stand-in for the Baidu Mobads SDK class com.baidu.mobads.sdk.api.RequestParameters (ad request options).
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    RequestParameters() {
    }

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
