/*
 * Handles the asynchronous reply to the item-list request that ItemListFragment.loadItems starts.
 * Both outcomes first dismiss the fragment's progress HUD. A reply whose status field is set stops
 * there, and a status of "01" shows an error toast, clears the session and opens the login screen.
 * Otherwise an HTTP 200 body with items refills the fragment's shared list and sets a new adapter
 * on its list view. The fragment's private state is reached only through its static accessors.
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
import com.welvivo.pnchh.adapter.ItemListAdapter;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.model.ItemListResponse;
import com.welvivo.pnchh.toast.ToastUtil;
import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ItemListCallback implements Callback<ItemListResponse> {
    final ItemListFragment fragment;
    /**
     * Set by loadItems before enqueueing; both callback methods dismiss it, so it must already
     * hold the HUD.
     */
    final Ref.ObjectRef<KProgressHUD> progressRef;

    ItemListCallback(ItemListFragment fragment, Ref.ObjectRef<KProgressHUD> progressRef) {
        this.fragment = fragment;
        this.progressRef = progressRef;
    }

    @Override
    public void onFailure(Call<ItemListResponse> call, Throwable t) {
        call.cancel();
        // A toast appears only when the fragment is attached and the error text matches the
        // unreachable-network message exactly, ignoring case; other failures only cancel and hide
        // the HUD.
        progressRef.element.dismiss();
        if (fragment.getActivity() != null && StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
            Toast.makeText(fragment.requireContext(), "Network is Unreachable", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
        // Dismissed first so that every response path, including a null body, hides the HUD.
        progressRef.element.dismiss();
        ItemListResponse body = response.body();
        if (body == null) {
            return;
        }
        String status = body.getStatus();
        // Any non-null status returns before the list changes; only "01", compared ignoring case,
        // leads to the logout below.
        if (status != null) {
            if (StringsKt.equals(status, "01", true)) {
                Toast.makeText(fragment.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                ConnectionHelper session = ItemListFragment.getUserSession(fragment);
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
                // Cleared first so that each successful load replaces the earlier contents.
                ItemListFragment.getItems(fragment).clear();
                if (response.body().getItems() != null) {
                    if (response.body().getItems().size() > 0) {
                        int tempSize = response.body().getItems().size();
                        // Each pass adds a wrapper holding the full items list and sets a new
                        // adapter; 4 items give 4 entries that all share one 4-item list.
                        for (int i = 0; i < tempSize; i++) {
                            ItemListResponse currentState = new ItemListResponse();
                            currentState.setItems(response.body().getItems());
                            ItemListFragment.getItems(fragment).add(currentState);
                            // Unlike the child-list callback there is no attachment check:
                            // requireContext throws when detached, and the handler below ignores
                            // that exception.
                            Context context = fragment.requireContext();
                            ItemListAdapter adapter = new ItemListAdapter(context, R.layout.item_list_view, ItemListFragment.getItems(fragment));
                            ListView listView = ItemListFragment.getListView(fragment);
                            if (listView == null) {
                                Intrinsics.throwNpe();
                            }
                            listView.setAdapter(adapter);
                        }
                        return;
                    }
                    // A non-null but empty items list shows this toast; a null list or a non-200
                    // code shows nothing.
                    FragmentActivity activity1 = fragment.getActivity();
                    if (activity1 != null) {
                        ToastUtil.makeText(activity1, "No transaction available", Toast.LENGTH_SHORT, true).show();
                        return;
                    }
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception ex) { }
    }
}
