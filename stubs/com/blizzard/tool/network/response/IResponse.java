// Stand-in for the maker's network callback com.blizzard.tool.network.response.IResponse.
package com.blizzard.tool.network.response;

public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
