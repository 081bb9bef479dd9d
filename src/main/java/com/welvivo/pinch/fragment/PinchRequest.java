/*
 * Volley string request for PinchFrag that adds a "Precise" header from the fragment's mixed
 * string. It builds its form parameters from two parallel lists stored on the fragment. getParams
 * resets both lists and fills them in matching order: keys from Para1, Para2 and token() go into
 * the pinch list, while the session token, the pref value, and the decoded token joined to the
 * pref value go into the other list. The two lists are then paired by index into the returned map.
 * The fragment's session, prefs and mixed string must be set before Volley asks for headers or
 * parameters, or a NullPointerException is thrown.
 */
package com.welvivo.pinch.fragment;

import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.helper.PrefManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PinchRequest extends StringRequest {
    final PinchFrag fragment;
    final Ref.ObjectRef<KProgressHUD> holder;

    PinchRequest(PinchFrag receiver, Ref.ObjectRef<KProgressHUD> holder, int i, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        fragment = receiver;
        this.holder = holder;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so headers always reflect the fragment's current mixed
        // string when Volley asks.
        HashMap hashMap = new HashMap();
        String mixedString = PinchFrag.getMixedString(fragment);
        if (mixedString != null) {
            hashMap.put("Precise", mixedString);
            return hashMap;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    protected Map<String, String> getParams() {
        int i;
        // Replacing both lists on each call keeps repeated calls from piling up duplicate keys and
        // values.
        PinchFrag.setPinchList(fragment, new ArrayList());
        PinchFrag.setOtherList(fragment, new ArrayList());
        ArrayList pinchList = PinchFrag.getPinchList(fragment);
        if (pinchList != null) {
            // The adds below alternate between the two lists, so positions 0, 1 and 2 of each list
            // line up as key and value pairs.
            pinchList.add(fragment.Para1());
            ArrayList otherList = PinchFrag.getOtherList(fragment);
            if (otherList != null) {
                ConnectionHelper session = PinchFrag.getSession(fragment);
                if (session != null) {
                    otherList.add(session.getToken());
                    ArrayList pinchList2 = PinchFrag.getPinchList(fragment);
                    if (pinchList2 != null) {
                        pinchList2.add(fragment.Para2());
                        ArrayList otherList2 = PinchFrag.getOtherList(fragment);
                        if (otherList2 != null) {
                            PrefManager prefs = PinchFrag.getPrefs(fragment);
                            if (prefs != null) {
                                otherList2.add(prefs.getPrefValue());
                                ArrayList pinchList3 = PinchFrag.getPinchList(fragment);
                                if (pinchList3 != null) {
                                    pinchList3.add(fragment.token());
                                    ArrayList otherList3 = PinchFrag.getOtherList(fragment);
                                    if (otherList3 != null) {
                                        String decodedToken = PinchFrag.getDecodedToken(fragment);
                                        PrefManager prefs2 = PinchFrag.getPrefs(fragment);
                                        if (prefs2 != null) {
                                            // stringPlus concatenates the two, so a decoded token
                                            // "ab" and pref value "cd" give "abcd"; a null decoded
                                            // token becomes the text "null".
                                            otherList3.add(Intrinsics.stringPlus(decodedToken, (Object) prefs2.getPrefValue()));
                                            HashMap hashMap = new HashMap();
                                            ArrayList pinchList4 = PinchFrag.getPinchList(fragment);
                                            if (pinchList4 != null) {
                                                // The loop count comes from the pinch list alone.
                                                // Three keys and three values yield a map of three
                                                // entries, and if two keys are equal the later value
                                                // replaces the earlier one.
                                                int size = pinchList4.size();
                                                // Each key of the pinch list maps to the value at the same index of the other list.
                                                for (i = 0; i < size; i++) {
                                                    // Any exception for one index, including the null
                                                    // checks inside, is caught and only that entry is
                                                    // skipped, so the remaining pairs still go in.
                                                    try {
                                                        ArrayList pinchList5 = PinchFrag.getPinchList(fragment);
                                                        if (pinchList5 != null) {
                                                            Object obj = pinchList5.get(i);
                                                            ArrayList otherList4 = PinchFrag.getOtherList(fragment);
                                                            if (otherList4 != null) {
                                                                hashMap.put(obj, otherList4.get(i));
                                                            } else {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } catch (Exception unused) {
                                                    }
                                                }
                                            } else {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            // The map is returned even when some entries were
                                            // skipped, so the request may carry fewer than three
                                            // parameters.
                                            return hashMap;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
