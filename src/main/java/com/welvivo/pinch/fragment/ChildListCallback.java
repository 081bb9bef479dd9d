/*
 * Handles the asynchronous reply to the child-list request that ChildListFragment.loadChildren
 * starts. Both outcomes first dismiss the progress HUD the fragment showed. A reply whose status
 * field is set stops there, and a status of "01" logs the user out and opens the login screen.
 * Otherwise an HTTP 200 body with children refills the fragment's shared items list and puts a new
 * adapter on its list view. The callback reaches the fragment's private state only through that
 * fragment's static accessors.
 */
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ChildListCallback implements Callback<ChildListResponse> {
    final ChildListFragment fragment;
    /**
     * Filled by loadChildren before the call is enqueued; both callback methods dismiss it, so it
     * must hold a HUD by then.
     */
    final Ref.ObjectRef<KProgressHUD> progressRef;

    ChildListCallback(ChildListFragment fragment, Ref.ObjectRef<KProgressHUD> progressRef) {
        this.fragment = fragment;
        this.progressRef = progressRef;
    }

    @Override
    public void onFailure(Call<ChildListResponse> call, Throwable t) {
        // The toast appears only when the fragment is attached and the error text matches the
        // unreachable-network message exactly, ignoring case; any other failure just cancels and
        // hides the HUD.
        call.cancel();
        progressRef.element.dismiss();
        if (fragment.getActivity() != null && StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "Network is Unrechable", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ChildListResponse> call, Response<ChildListResponse> response) {
        // Dismissed before any check so that every response path, including an empty body, hides
        // the HUD.
        progressRef.element.dismiss();
        ChildListResponse body = response.body();
        if (body == null) {
            return;
        }
        // Any non-null status returns before the list is touched; only "01", compared ignoring
        // case, triggers the logout, so a status such as "00" shows nothing.
        String status = body.getStatus();
        if (status != null) {
            if (StringsKt.equals(status, "01", true)) {
                ConnectionHelper session = ChildListFragment.getUserSession(fragment);
                if (session == null) {
                    Intrinsics.throwNpe();
                }
                session.clearSession();
                // CLEAR_TOP and NEW_TASK start the login screen, and then the host activity is
                // finished.
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                activity.finish();
            }
            return;
        }
        try {
            if (response.code() == 200) {
                // Cleared first so that a repeated load replaces the list rather than appending to
                // it.
                ChildListFragment.getItems(fragment).clear();
                if (response.body().getChildren() != null) {
                    if (response.body().getChildren().size() > 0) {
                        int tempSize = response.body().getChildren().size();
                        // Each pass adds a new wrapper that holds the whole children list and sets
                        // a fresh adapter; with 3 children the items list ends with 3 entries,
                        // each pointing at the same 3-child list.
                        for (int i = 0; i < tempSize; i++) {
                            ChildListResponse currentState = new ChildListResponse();
                            currentState.setChildren(response.body().getChildren());
                            ChildListFragment.getItems(fragment).add(currentState);
                            // The adapter is set only while the fragment is attached, because
                            // requireContext throws otherwise.
                            if (fragment.getActivity() != null) {
                                Context context = fragment.requireContext();
                                ChildListAdapter adapter = new ChildListAdapter(context, R.layout.fragment_child, ChildListFragment.getItems(fragment));
                                ListView listView = ChildListFragment.getListView(fragment);
                                if (listView == null) {
                                    Intrinsics.throwNpe();
                                }
                                listView.setAdapter(adapter);
                            }
                        }
                        return;
                    }
                    // An empty but non-null children list shows this toast; a null list or a
                    // non-200 code shows nothing.
                    FragmentActivity activity1 = fragment.getActivity();
                    if (activity1 != null) {
                        ToastUtil.makeText(activity1, "No child available yet", Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    // Exceptions thrown inside this try block, this one included, go to the
                    // handler below, which ignores them.
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception ex) { }
    }
}
