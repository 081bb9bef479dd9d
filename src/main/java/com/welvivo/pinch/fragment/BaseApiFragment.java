package com.welvivo.pinch.fragment;

import android.support.v4.app.Fragment;

import com.welvivo.pnchh.api.ApiInterface;
import com.welvivo.pnchh.helper.AdsHelper;

public class BaseApiFragment extends Fragment {

    public void clearViewCache() {
        // Subclasses override this; the base class keeps no view cache.
        throw null;
    }

    public final ApiInterface createApiService() {
        com.welvivo.pnchh.Ta.w retrofit = new com.welvivo.pnchh.Ta.w.a().a(AdsHelper.INSTANCE.getInterstitialId()).a(com.welvivo.pnchh.Ua.a.a()).a();
        Object create = retrofit.a(ApiInterface.class);
        return (ApiInterface) create;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
