/*
 * Shows a page of eight tappable tiles and, on a tap, logs a Firebase Analytics event and opens
 * one of two host activities with an int extra saying what to show. onCreateView inflates
 * fragment_featured and hands the root to setupViews, which logs a "landed" event, finds each tile
 * by id and registers the fragment itself as their shared click listener. onClick then routes by
 * view id: four tiles open DisplayFbActivity with a "position" extra, and the other four open
 * DisplayOtherActivity with a "type" extra. When the device reports no WebView feature, nothing is
 * opened and a long toast is shown instead.
 */
package app.featured;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import messenger.messengerlite.social.chatmessenger.R;

import dramero.videochat.messenger.easymessenger.activity.DisplayFbActivity;
import dramero.videochat.messenger.easymessenger.activity.DisplayOtherActivity;

public class FeaturedFragment extends Fragment implements View.OnClickListener {

    /**
     * Tile references are set in setupViews and used there only to attach the click listener; they
     * stay null until onCreateView runs.
     */
    View addFriendView;
    View feedView;
    View instagramView;
    View linkedinView;
    View messagesView;
    View pinterestView;
    View profileView;
    View twitterView;

    /**
     * Takes no arguments, so no Bundle is set and the fragment starts with no per-instance state.
     */
    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public void onClick(View v) {
        // A tap can arrive after the fragment is detached; with no activity there is no package
        // manager to query and nothing to start an intent from, so the tap is dropped.
        if (getActivity() == null)
            return;

        // The target screens need a WebView to show their content.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            Toast.makeText(getActivity(), "Looks like your device is missing something essential to proceed", Toast.LENGTH_LONG).show();
        } else {
            // Each case logs an event named after the tile plus "_click" with an empty Bundle,
            // then starts its activity; for example, tapping the feed tile logs "feed_click" and
            // starts DisplayFbActivity with position 0. Every case returns, so no case falls
            // through into the next.
            switch (v.getId()) {
                case R.id.add_friend:
                    // The analytics guard is separate from the intent: if there is no context the
                    // event is skipped, but the activity below is still started.
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "add_friend";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent addFriendIntent = new Intent(getActivity(), DisplayFbActivity.class);
                    // Across this switch the "position" values sent to DisplayFbActivity are 0 for
                    // feed, 1 for add_friend, 2 for messages and 5 for profile; each tile uses a
                    // different one.
                    addFriendIntent.putExtra("position", 1);
                    startActivity(addFriendIntent);
                    return;
                case R.id.feed:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "feed";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent feedIntent = new Intent(getActivity(), DisplayFbActivity.class);
                    feedIntent.putExtra("position", 0);
                    startActivity(feedIntent);
                    return;
                case R.id.instagram:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "instagram";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent instaIntent = new Intent(getActivity(), DisplayOtherActivity.class);
                    // The four tiles that open DisplayOtherActivity each send a different "type"
                    // value, from 1 to 4.
                    instaIntent.putExtra("type", 1);
                    startActivity(instaIntent);
                    return;
                case R.id.linkedin:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "linkedin";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent linkedinIntent = new Intent(getActivity(), DisplayOtherActivity.class);
                    linkedinIntent.putExtra("type", 4);
                    startActivity(linkedinIntent);
                    return;
                case R.id.messages:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "messages";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent messageIntent = new Intent(getActivity(), DisplayFbActivity.class);
                    messageIntent.putExtra("position", 2);
                    startActivity(messageIntent);
                    return;
                case R.id.pinterest:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "pinterest";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent pinterestIntent = new Intent(getActivity(), DisplayOtherActivity.class);
                    pinterestIntent.putExtra("type", 3);
                    startActivity(pinterestIntent);
                    return;
                case R.id.profile:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "profile";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent profileIntent = new Intent(getActivity(), DisplayFbActivity.class);
                    profileIntent.putExtra("position", 5);
                    startActivity(profileIntent);
                    return;
                case R.id.twitter:
                    if (getContext() != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        String target = "twitter";
                        firebaseAnalytics.logEvent(target + "_click", new Bundle());
                    }
                    Intent twitterIntent = new Intent(getActivity(), DisplayOtherActivity.class);
                    twitterIntent.putExtra("type", 2);
                    startActivity(twitterIntent);
                    return;
                // A view id not matched above is ignored without logging or starting anything.
                default:
                    return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would give the view a parent before the
        // framework adds it.
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        setupViews(view);

        return view;
    }

    private void setupViews(View view) {
        // Runs on every view creation, not once per fragment, so "landed" is logged again whenever
        // the view is rebuilt.
        if (getContext() != null) {
            FirebaseAnalytics.getInstance(getContext()).logEvent("landed", new Bundle());
        }

        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // calls below would then throw, so all eight ids must exist in fragment_featured.
        feedView = view.findViewById(R.id.feed);
        addFriendView = view.findViewById(R.id.add_friend);
        messagesView = view.findViewById(R.id.messages);
        profileView = view.findViewById(R.id.profile);
        instagramView = view.findViewById(R.id.instagram);
        linkedinView = view.findViewById(R.id.linkedin);
        pinterestView = view.findViewById(R.id.pinterest);
        twitterView = view.findViewById(R.id.twitter);

        // One listener serves every tile; onClick tells them apart by getId.
        feedView.setOnClickListener(this);
        addFriendView.setOnClickListener(this);
        messagesView.setOnClickListener(this);
        profileView.setOnClickListener(this);
        instagramView.setOnClickListener(this);
        linkedinView.setOnClickListener(this);
        pinterestView.setOnClickListener(this);
        twitterView.setOnClickListener(this);
    }
}
