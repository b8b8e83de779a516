/*
 * Retrofit interface that fetches a firmware file from a full URL given on each call, streaming
 * the body instead of buffering it whole.
 */
package com.garlavio.jaltavik.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadNetService {

    @GET
    @Streaming
    Call<ResponseBody> downloadFirmwareFile(@Url String url);
}
