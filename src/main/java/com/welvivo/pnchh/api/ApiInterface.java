package com.welvivo.pnchh.api;

import com.welvivo.pnchh.model.BalanceResponse;
import com.welvivo.pnchh.model.ChildListResponse;
import com.welvivo.pnchh.model.ChildRequest;
import com.welvivo.pnchh.model.ItemListResponse;
import com.welvivo.pnchh.model.ItemRequest;
import com.welvivo.pnchh.model.LoginRequest;
import com.welvivo.pnchh.model.NotificationResponse;
import com.welvivo.pnchh.model.SignUpRequest;
import com.welvivo.pnchh.model.TaskResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The path decides the endpoint, not the method name: signUp posts to balance and login posts to
 * withdraw. Each body is sent as JSON.
 */
public interface ApiInterface {
    // The balance.
    @POST("balance")
    Call<BalanceResponse> signUp(@Body SignUpRequest request);

    // Withdraws the amount typed.
    @POST("withdraw")
    Call<TaskResponse> login(@Body LoginRequest request);

    @POST("team")
    Call<ChildListResponse> fetchChildren(@Body ChildRequest request);

    @POST("history")
    Call<ItemListResponse> fetchItems(@Body ItemRequest request);

    /**
     * notifications takes the same ItemRequest, user id and token, as history.
     */
    @POST("notifications")
    Call<NotificationResponse> getNotifications(@Body ItemRequest request);
}
