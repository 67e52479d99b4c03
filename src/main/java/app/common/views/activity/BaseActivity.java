/*
 * Base activity whose initialize, once a subclass calls it, shares its ViewModelStore through the
 * AppContext singleton.
 */
package app.common.views.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.core.util.AppContext;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Hands this activity's view model store to AppContext.
     */
    protected void initialize() {
        AppContext.getInstance().setViewModelStore(getViewModelStore());
    }
}
