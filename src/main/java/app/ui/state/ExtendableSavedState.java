/*
 * View saved state that carries named Bundles on top of the parent's state through a parcel.
 * writeToParcel writes the parent state, then the count, the keys and the bundles as parallel
 * arrays; the parcel constructor reads them back in that same order and rebuilds the map by index.
 * SavedStateCreator calls that constructor.
 */
package app.ui.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that keeps a Bundle per string key alongside the parent state.
 */
public class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new SavedStateCreator();
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable savedState) {
        super(savedState);
        this.states = new SimpleArrayMap<>();
    }


    /**
     * Reads must mirror writeToParcel exactly; keys[i] pairs with states[i], so both arrays are
     * sized N before they are filled.
     */
    ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        final int N = in.readInt();

        final String[] keys = new String[N];
        in.readStringArray(keys);

        final Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Keys and bundles are split into arrays of equal length so the reader can rejoin them by
        // position.
        final int count = states.size();
        dest.writeInt(count);

        final String[] keys = new String[count];
        final Bundle[] states = new Bundle[count];
        for (int i = 0; i < count; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
