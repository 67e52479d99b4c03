/*
 * Detail pager page: newInstance stores a FragmentPayload in the arguments under FRAGMENT_PAYLOAD,
 * and onCreateView reads it back, inflates item_news and fills it through NewsFeedViewHolder.show.
 */
package com.news.shorts.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.list.FragmentPayload;
import app.shorts.R;

import com.news.shorts.model.NewsModel;
import com.news.shorts.views.holders.NewsFeedViewHolder;

/**
 * One page of the news detail pager: the NewsModel held under "MODEL" in its payload.
 */
public class NewsDetailFragment extends Fragment {

  public static Fragment newInstance(FragmentPayload payload) {
    Bundle args = new Bundle();
    // Arguments outlive fragment recreation, so the payload is read from them rather than from a
    // field.
    args.putSerializable("FRAGMENT_PAYLOAD", payload);
    Fragment fragment = new NewsDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.item_news, container, false);
    FragmentPayload payload = (FragmentPayload) getArguments().getSerializable("FRAGMENT_PAYLOAD");
    // The cast fails if MODEL holds anything but a NewsModel, and show throws on a null model.
    NewsFeedViewHolder.show(view, (NewsModel) payload.getParams().get("MODEL"));
    return view;
  }
}
