/*
 * Volley string request for registration that sends a "Precise" header and six form parameters.
 * getParams rebuilds two parallel lists held on RegisterActivity. Keys come from the activity's
 * key methods. Values come from this request's fields, the device IMEI from AdsHelper and the
 * activity token. The two lists are then zipped by position into a map. getHeaders reads the
 * activity's mixed value, which must be non-null when Volley builds the headers.
 */
package com.example.login.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.welvivo.pnchh.helper.AdsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterRequest extends StringRequest {
   final RegisterActivity activity;
   final String referralCode;
   final String fullName;
   final String mobileNumber;
   final String password;
   final KProgressHUD progressDialog;

   RegisterRequest(RegisterActivity activity, String referralCode, String fullName, String mobileNumber, String password, KProgressHUD progressDialog, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.activity = activity;
      this.referralCode = referralCode;
      this.fullName = fullName;
      this.mobileNumber = mobileNumber;
      this.password = password;
      this.progressDialog = progressDialog;
   }

   @Override
   public Map<String, String> getHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      // A null mixed value throws NullPointerException; the success and error listeners reset it
      // to an empty string once a response arrives.
      String authHeader = RegisterActivity.getMixed(this.activity);
      if (authHeader != null) {
         headers.put("Precise", authHeader);
         return headers;
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   @Override
   protected Map<String, String> getParams() {
      // Both lists are replaced on each call, so if Volley calls getParams more than once the
      // pairs do not pile up.
      RegisterActivity.setNameList(this.activity, new ArrayList<>());
      RegisterActivity.setIdList(this.activity, new ArrayList<>());
      ArrayList<String> refKeys = RegisterActivity.getNameList(this.activity);
      if (refKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // Keys and values are appended in step so that index i of each list forms one pair; index 0
      // pairs Ref() with the referral code.
      refKeys.add(this.activity.Ref());
      ArrayList<String> refValues = RegisterActivity.getIdList(this.activity);
      if (refValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      refValues.add(this.referralCode);
      ArrayList<String> nameKeys = RegisterActivity.getNameList(this.activity);
      if (nameKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      nameKeys.add(this.activity.Fnm());
      ArrayList<String> nameValues = RegisterActivity.getIdList(this.activity);
      if (nameValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      nameValues.add(this.fullName);
      ArrayList<String> pwdKeys = RegisterActivity.getNameList(this.activity);
      if (pwdKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      pwdKeys.add(this.activity.Pwd());
      ArrayList<String> pwdValues = RegisterActivity.getIdList(this.activity);
      if (pwdValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // The key from Pwd() is paired with the mobile number, and further down the key from Uid()
      // with the password, matching the fields as passed in.
      pwdValues.add(this.mobileNumber);
      ArrayList<String> imeiKeys = RegisterActivity.getNameList(this.activity);
      if (imeiKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      imeiKeys.add(this.activity.UIMEI());
      ArrayList<String> imeiValues = RegisterActivity.getIdList(this.activity);
      if (imeiValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      imeiValues.add(AdsHelper.instance.getDeviceImei());
      ArrayList<String> uidKeys = RegisterActivity.getNameList(this.activity);
      if (uidKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      uidKeys.add(this.activity.Uid());
      ArrayList<String> uidValues = RegisterActivity.getIdList(this.activity);
      if (uidValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      uidValues.add(this.password);
      ArrayList<String> revKeys = RegisterActivity.getNameList(this.activity);
      if (revKeys == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      revKeys.add(this.activity.Rev());
      ArrayList<String> revValues = RegisterActivity.getIdList(this.activity);
      if (revValues == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // A null token throws NullPointerException out of getParams before the map is built.
      String token = RegisterActivity.getToken(this.activity);
      if (token == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      revValues.add(token);
      HashMap params = new HashMap();
      ArrayList<String> keyList = RegisterActivity.getNameList(this.activity);
      if (keyList == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // With six keys the loop runs over indexes 0 through 5, giving six map entries when all keys
      // differ.
      int index = 0;

      // Pair each key with the value at the same position
      for(int size = keyList.size(); index < size; ++index) {
         // A failure at one index is swallowed and only that pair is left out; equal keys would
         // keep the later value.
         try {
            ArrayList<String> lookup = RegisterActivity.getNameList(this.activity);
            if (lookup == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            String key = lookup.get(index);
            lookup = RegisterActivity.getIdList(this.activity);
            if (lookup == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            params.put(key, lookup.get(index));
         } catch (Exception ignored) {
         }
      }

      return params;
   }
}
