/*
 * Checks that the application Robolectric builds from the manifest is a MessengerApplication. Its
 * start-up must register it in AppContext, create AppContext's view model factory and install an
 * RxJava error handler.
 */
package dramero.videochat.messenger.easymessenger.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import app.core.util.AppContext;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationInitialisesAppContext() {
        Application application = RuntimeEnvironment.getApplication();

        assertSame(MessengerApplication.class, application.getClass());
        assertSame(application, AppContext.getInstance().getApplication());
        assertNotNull(AppContext.getInstance().getViewModelFactory());
        // RxJavaPlugins has no error handler until one is set, so a non-null value shows that
        // start-up installed one.
        assertNotNull(RxJavaPlugins.getErrorHandler());
    }
}
