package com.welvivo.pinch.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.R;
import retrofit2.Response;
import com.example.login.activity.LoginActivity;
import com.welvivo.pnchh.adapter.ChildListAdapter;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.model.ChildListResponse;
import com.welvivo.pnchh.toast.ToastUtil;
import retrofit2.Call;
import retrofit2.Callback;

public final class ChildListCallback implements Callback<ChildListResponse> {
    final ChildListFragment fragment;
    final com.welvivo.pnchh.Ca.e progressRef;

    ChildListCallback(ChildListFragment fragment, com.welvivo.pnchh.Ca.e progressRef) {
        this.fragment = fragment;
        this.progressRef = progressRef;
    }

    @Override
    public void onFailure(Call<ChildListResponse> call, Throwable t) {
        call.cancel();
        ((KProgressHUD) progressRef.a).dismiss();
        if (fragment.getActivity() != null && com.welvivo.pnchh.Ha.f.a(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "Network is Unrechable", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ChildListResponse> call, Response<ChildListResponse> response) {
        ((KProgressHUD) progressRef.a).dismiss();
        ChildListResponse body = response.body();
        if (body == null) {
            return;
        }
        String status = body.getStatus();
        if (status != null) {
            if (com.welvivo.pnchh.Ha.f.a(status, "01", true)) {
                ConnectionHelper session = ChildListFragment.getUserSession(fragment);
                if (session == null) {
                    com.welvivo.pnchh.Ca.c.a();
                }
                session.clearSession();
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    com.welvivo.pnchh.Ca.c.a();
                }
                activity.finish();
            }
            return;
        }
        try {
            if (response.code() == 200) {
                ChildListFragment.getItems(fragment).clear();
                if (response.body().getChildren() != null) {
                    if (response.body().getChildren().size() > 0) {
                        int tempSize = response.body().getChildren().size();
                        for (int i = 0; i < tempSize; i++) {
                            ChildListResponse currentState = new ChildListResponse();
                            currentState.setChildren(response.body().getChildren());
                            ChildListFragment.getItems(fragment).add(currentState);
                            if (fragment.getActivity() != null) {
                                Context context = fragment.requireContext();
                                ChildListAdapter adapter = new ChildListAdapter(context, R.layout.fragment_child, ChildListFragment.getItems(fragment));
                                ListView _$_findCachedViewById = ChildListFragment.getListView(fragment);
                                if (_$_findCachedViewById == null) {
                                    com.welvivo.pnchh.Ca.c.a();
                                }
                                _$_findCachedViewById.setAdapter(adapter);
                            }
                        }
                        return;
                    }
                    FragmentActivity activity1 = fragment.getActivity();
                    if (activity1 != null) {
                        ToastUtil.makeText(activity1, "No child available yet", Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    com.welvivo.pnchh.Ca.c.a();
                }
            }
        } catch (Exception ex) { }
    }
}
