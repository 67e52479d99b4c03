/*
 * Pager page that shows an interstitial ad. newInstance stores the payload in the arguments,
 * onCreate reads it back and rejects a missing one, and onCreateView inflates the layout and
 * starts loading the ad. InterstitialAdListener then shows the ad when the load finishes, so no
 * further call from the host is needed.
 */
package com.news.shorts.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.views.fragment.BaseFragment;
import app.core.list.FragmentPayload;
import app.core.util.AppUtils;
import app.shorts.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialFragment extends BaseFragment {
  private FragmentPayload payload;
  /**
   * Package-visible so that InterstitialAdListener can call show(). It stays null while ads are
   * not allowed.
   */
  InterstitialAd interstitialAd;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readPayload();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_interstitial_fragment, container, false);
    // A new load starts each time the view is created, so a pager that rebuilds this page requests
    // another ad.
    loadAd(AppUtils.createAdRequest(getContext()), getString(R.string.interstitial_id));
    return view;
  }


  public static Fragment newInstance(FragmentPayload payload) {
    Bundle args = new Bundle();
    // The key must match the one readPayload looks up.
    args.putSerializable("FRAGMENT_PAYLOAD", payload);
    final Fragment fragment = new InterstitialFragment();
    fragment.setArguments(args);
    return fragment;
  }


  private void loadAd(AdRequest adRequest, String adUnitId) {
    // Without ad permission no ad object is made, and the page shows only the inflated layout.
    if (!AppUtils.canShowAds()) {
      return;
    }
    interstitialAd = new InterstitialAd(getContext());
    interstitialAd.setAdUnitId(adUnitId);
    interstitialAd.setAdListener(new InterstitialAdListener(this));
    interstitialAd.loadAd(adRequest);
  }


  private void readPayload() {
    Bundle arguments = getArguments();
    // The instanceof test is also false for a missing key, so absent arguments and wrong payload
    // types both fail.
    if (arguments != null && arguments.getSerializable("FRAGMENT_PAYLOAD") instanceof FragmentPayload) {
      payload = (FragmentPayload) arguments.getSerializable("FRAGMENT_PAYLOAD");
    } else {
      // Thrown from onCreate, so a fragment made without newInstance fails as soon as it is
      // created.
      throw new IllegalArgumentException("Must send FragmentPayload valid arguments");
    }
  }
}
