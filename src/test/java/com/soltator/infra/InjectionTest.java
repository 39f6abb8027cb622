/*
 * Checks that the application's injected fields are filled. It also checks that the generated
 * component and a Hilt entry point hand out those same instances.
 */
package com.soltator.infra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.soltator.ApplicationComponent;
import com.soltator.MyApplication;

import dagger.hilt.EntryPoints;

import app.api2.AppComponent2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application gets its members from the hand-written component; entry points share them. */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {
    @Test
    public void applicationIsInjectedFromTheComponent() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.preferences);
        assertNotNull(app.eventHandler);
        assertNotNull(app.dataUpdater);
        ApplicationComponent component = (ApplicationComponent) app.generatedComponent();
        // assertSame, not equality: the entry point's job manager must be the very object injected
        // as eventHandler. Likewise, the component's sharedPreferences provider must return the
        // injected preferences.
        assertSame(app.eventHandler, EntryPoints.get(app, AppComponent2.class).getJobManager());
        assertSame(app.preferences, component.sharedPreferences.get());
    }
}
