package com.news.shorts.views.fragments;

import androidx.fragment.app.Fragment;

/**
 * Declares nothing of its own, so all behavior comes from Fragment.
 */
public class ShortsFragment extends Fragment {
}
