/*
 * Screen that lists the user's items between two banner ads. onCreateView inflates the layout,
 * creates the session, preferences and list view, and fills both banner containers. It then calls
 * loadItems only when the device is online, the ad-loaded flag is false and AdsHelper reports no
 * active tunnel. loadItems sends the user ID and token and hands the reply to ItemListCallback,
 * which uses the static accessors to refill items and the list view.
 */
package com.welvivo.pinch.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.google.android.gms.ads.AdView;
import com.welvivo.pnchh.R;
import com.welvivo.pnchh.api.ApiInterface;
import com.welvivo.pnchh.helper.AdsHelper;
import com.welvivo.pnchh.helper.ConnectionHelper;
import com.welvivo.pnchh.helper.PrefManager;
import com.welvivo.pnchh.model.ItemListResponse;
import com.welvivo.pnchh.model.ItemRequest;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ItemListFragment extends BaseApiFragment {

    private ConnectionHelper userSession;
    private ListView listView;
    /**
     * The one list shared by ItemListCallback and each adapter it creates; the callback clears and
     * refills it in place.
     */
    private final ArrayList<ItemListResponse> items = new ArrayList<>();
    private AdView topAdView;
    private AdView bottomAdView;
    private LinearLayout topBannerContainer;
    private LinearLayout bottomBannerContainer;
    /**
     * clearViewCache touches this map only when it is non-null.
     */
    private HashMap viewCache;
    private PrefManager preferences;

    /**
     * These accessors give ItemListCallback the live private objects rather than copies.
     */
    public static final ArrayList getItems(ItemListFragment fragment) {
        return fragment.items;
    }

    public static final ListView getListView(ItemListFragment fragment) {
        return fragment.listView;
    }

    public static final ConnectionHelper getUserSession(ItemListFragment fragment) {
        return fragment.userSession;
    }

    /**
     * Depends on onCreateView having set userSession and preferences, or throwNpe fires. The HUD
     * goes into a Ref so that the callback can dismiss it after the reply arrives.
     */
    private final void loadItems() {
        Ref.ObjectRef<KProgressHUD> progressRef = new Ref.ObjectRef<>();
        KProgressHUD progress = KProgressHUD.create(requireContext());
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        // Not cancellable, so only a callback removes the HUD.
        progress.setCancellable(false);
        progress.setAnimationSpeed(2);
        progress.setDimAmount(0.5f);
        progress.show();
        progressRef.element = progress;
        ApiInterface api = createApiService();
        ItemRequest itemRequest = new ItemRequest();
        ConnectionHelper session = this.userSession;

        if (session == null) {
            Intrinsics.throwNpe();
        }

        itemRequest.setUserId(session.getUserId());
        if (preferences == null) {
            Intrinsics.throwNpe();
        }
        itemRequest.setToken(preferences.getToken());
        // The request runs asynchronously; items appear only once ItemListCallback handles the
        // reply.
        Call<ItemListResponse> call = api.fetchItems(itemRequest);
        call.enqueue(new ItemListCallback(this, progressRef));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        // Created here so that session and preferences are ready before loadItems may run below.
        userSession = new ConnectionHelper(requireContext());
        preferences = new PrefManager(requireContext());
        listView = view.findViewById(R.id.item_list);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        topAdView = new AdView(activity);
        FragmentActivity activity1 = getActivity();
        if (activity1 == null) {
            Intrinsics.throwNpe();
        }
        bottomAdView = new AdView(activity1);

        topBannerContainer = view.findViewById(R.id.ll_banner_top);
        bottomBannerContainer = view.findViewById(R.id.ll_banner_bottom);

        if (topBannerContainer == null) {
            Intrinsics.throwNpe();
        }
        // Both banners load the same ad unit ID.
        AdsHelper.INSTANCE.showBannerAd(requireContext(), topBannerContainer, AdsHelper.INSTANCE.getBannerAdUnitId());
        if (bottomBannerContainer == null) {
            Intrinsics.throwNpe();
        }
        AdsHelper.INSTANCE.showBannerAd(requireContext(), bottomBannerContainer, AdsHelper.INSTANCE.getBannerAdUnitId());

        // Cases: offline shows a toast. Online with the flag set does nothing. Online, flag clear
        // and tunnel active sets the flag and skips the fetch. Online, flag clear and no tunnel
        // calls loadItems.
        if (AdsHelper.INSTANCE.isNetworkConnected(requireContext())) {
            if (preferences == null) {
                Intrinsics.throwNpe();
            }
            if (!preferences.isAdLoaded()) {
                if (AdsHelper.INSTANCE.isTunnelActive()) {
                    if (preferences == null) {
                        Intrinsics.throwNpe();
                    }
                    preferences.setAdLoaded(true);
                } else {
                    loadItems();
                }
            }
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Clears the cache map only when one exists.
     */
    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
