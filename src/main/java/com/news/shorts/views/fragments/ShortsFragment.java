package com.news.shorts.views.fragments;

import androidx.fragment.app.d_2;

/**
 * Declares nothing of its own, so all behavior comes from d_2.
 */
public class ShortsFragment extends d_2 {
}
