/*
 * Retrofit callback that fills the notification screen's list from a NotificationResponse and
 * handles session errors. On a response it dismisses the progress HUD, then branches on the body's
 * error code. A null code means the data is loaded into the activity's shared item list, and a
 * NotificationAdapter is bound to its ListView. The code "01" logs out and restarts at
 * LoginActivity. On failure it cancels the call and shows a toast only for the network-unreachable
 * case.
 */
package com.example.login.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.R;
import com.welvivo.pnchh.adapter.NotificationAdapter;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.model.NotificationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationLoadCallback implements Callback<NotificationResponse> {
   final NotificationAct activity;
   final KProgressHUD progressDialog;

   NotificationLoadCallback(NotificationAct activity, KProgressHUD progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }

   @Override
   public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
      // The HUD is dismissed first so it closes on every path, including the early returns below.
      this.progressDialog.dismiss();
      NotificationResponse body = response.body();
      if (body == null) {
         return;
      }

      // A null error code marks success; "01", compared ignoring case, forces logout, and any
      // other code is ignored with no message.
      String errorCode = body.getErrorCode();
      if (errorCode == null) {
         // Any exception in this block, including the null checks that throw, is swallowed,
         // leaving the list as far as it got.
         try {
            if (response.code() != 200) {
               return;
            }

            // The shared list is cleared only after the status check, so a non-200 response leaves
            // the earlier items in place.
            NotificationAct.getItems(this.activity).clear();
            NotificationResponse itemsBody = response.body();
            if (itemsBody == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            List items = itemsBody.getData();
            if (items == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            int count = items.size();
            int index = 0;

            // Each pass adds an entry and rebuilds the list adapter
            while(true) {
               if (index >= count) {
                  return;
               }

               // Each entry gets the whole data list, not one item: with 3 items the loop adds 3
               // entries that each hold all 3, and sets a new adapter 3 times.
               NotificationResponse entry = new NotificationResponse();
               NotificationResponse current = response.body();
               if (current == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               List<NotificationResponse.Item> data = current.getData();
               if (data == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               entry.setData(data);
               NotificationAct.getItems(this.activity).add(entry);
               if (this.activity != null) {
                  NotificationAdapter adapter = new NotificationAdapter(this.activity, R.layout.list_items, NotificationAct.getItems(this.activity));
                  ListView listView = NotificationAct.getListView(this.activity);
                  if (listView == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  listView.setAdapter(adapter);
               }

               ++index;
            }
         } catch (Exception ignored) {
         }
      } else if (StringsKt.equals(errorCode, "01", true)) {
         Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
         ConnectionHelper helper = NotificationAct.getHelper(this.activity);
         if (helper == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         helper.logout();
         Intent intent = new Intent(this.activity, LoginActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.activity.startActivity(intent);
         this.activity.finish();
      }

   }

   @Override
   public void onFailure(Call<NotificationResponse> call, Throwable t) {
      this.progressDialog.dismiss();
      call.cancel();
      // Only a throwable whose full text equals this message, ignoring case, shows the toast;
      // every other failure is silent apart from closing the HUD.
      if (StringsKt.equals(t.toString(), "java.net.SocketException: Network is unreachable", true)) {
         Toast.makeText(this.activity, "Network is Unrechable", Toast.LENGTH_LONG).show();
      }

   }
}
