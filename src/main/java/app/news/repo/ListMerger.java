package app.news.repo;

import app.common.models.TypeAwareModel;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the second list to the first one and returns the first one
 */

public final class ListMerger implements BiFunction {

    /**
     * Holds no state, so one shared instance serves every merge.
     */
    public static final ListMerger INSTANCE = new ListMerger();

    private ListMerger() {
    }

    /**
     * Changes and returns t1. t2 must be an ArrayList, or the cast throws ClassCastException.
     */
    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        List<TypeAwareModel> list1 = (List<TypeAwareModel>) t1;
        List<TypeAwareModel> list2 = (ArrayList<TypeAwareModel>) t2;
        list1.addAll(list2);
        return list1;
    }
}
