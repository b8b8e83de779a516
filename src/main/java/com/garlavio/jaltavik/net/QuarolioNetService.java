/*
 * Retrofit interface asking the server for the latest firmware version of a SKU; the Continuation
 * parameter makes it a Kotlin suspend function, callable only from a coroutine.
 */
package com.garlavio.jaltavik.net;

import com.garlavio.jaltavik.data.FirmwareVersionResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuarolioNetService {

    @GET("firmwareVersion/last")
    Object firmwareVersion(
            @Query("sku") String sku,
            Continuation<? super FirmwareVersionResult> cont
    );
}
