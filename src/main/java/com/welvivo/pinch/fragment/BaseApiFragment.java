/*
 * Base fragment for screens that call the HTTP API: it builds a Retrofit service on demand and
 * clears a subclass's view cache when the view is destroyed.
 */
package com.welvivo.pinch.fragment;

import android.support.v4.app.Fragment;

import com.welvivo.pnchh.api.ApiInterface;
import com.welvivo.pnchh.helper.AdsHelper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApiFragment extends Fragment {

    public void clearViewCache() {
        // Subclasses override this; the base class keeps no view cache.
    }

    /**
     * Builds a new Retrofit instance on each call, using AdsHelper's base URL and Gson for JSON
     * bodies.
     */
    public final ApiInterface createApiService() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AdsHelper.INSTANCE.getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(ApiInterface.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
