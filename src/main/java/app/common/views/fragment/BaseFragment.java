/*
 * Empty common base for fragments, adding nothing to Fragment.
 */
package app.common.views.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
