/*
 * Declares the Retrofit service that the Retrofit from RetrofitClient implements. Each method
 * returns a Call that the caller must enqueue or execute, and the Gson converter turns the body
 * object into JSON and the reply into the response class.
 */
package com.zenvetec.colorcrazy.api;

import com.zenvetec.colorcrazy.model.Basic_SendData;
import com.zenvetec.colorcrazy.model.DashboardResponse;
import com.zenvetec.colorcrazy.model.GameResultResponse;
import com.zenvetec.colorcrazy.model.GameResultSendData;
import com.zenvetec.colorcrazy.model.MembershipSendData;
import com.zenvetec.colorcrazy.model.PaymentResponse;
import com.zenvetec.colorcrazy.model.PaymentSendData;
import com.zenvetec.colorcrazy.model.RegistrationResponse;
import com.zenvetec.colorcrazy.model.Registration_SendData;
import com.zenvetec.colorcrazy.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server calls. Each takes one JSON body and answers JSON; the path is the method's name.
 */
public interface api {

    @POST("LOGIN")
    Call<RegistrationResponse> LOGIN(@Body Registration_SendData data);

    @POST("Dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("UPDATE")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);

    /**
     * GAMES, GAMESS, GAME, GAMESNEW and GAMESJODI all take a GameResultSendData and return a
     * GameResultResponse, and only the path differs. ZENVETECGameFinal uses GAMESS.
     */
    @POST("GAMES")
    Call<GameResultResponse> GAMES(@Body GameResultSendData data);

    @POST("GAMESS")
    Call<GameResultResponse> GAMESS(@Body GameResultSendData data);

    @POST("GAME")
    Call<GameResultResponse> GAME(@Body GameResultSendData data);

    @POST("GAMESNEW")
    Call<GameResultResponse> GAMESNEW(@Body GameResultSendData data);

    @POST("GAMESJODI")
    Call<GameResultResponse> GAMESJODI(@Body GameResultSendData data);

    /**
     * The two payment calls differ in path and body: PAYMENT_RESPONSE_CALL takes a
     * MembershipSendData, and PAYMENTT_RESPONSE_CALL takes a PaymentSendData.
     */
    @POST("PAYMENT_RESPONSE_CALL")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData data);

    @POST("PAYMENTT_RESPONSE_CALL")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData data);

    @POST("SubscribeMembership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);
}
