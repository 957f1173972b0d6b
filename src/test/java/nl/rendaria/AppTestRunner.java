/*
 * Prepares each test's sandbox around Robolectric's own setup: two steps before super.beforeTest,
 * while no application exists yet, and one after, once it does. Every class involved is reached by
 * name through the sandbox's class loader, because the copies the app code runs against are the
 * ones that loader defines.
 */
package nl.rendaria;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host, in the order a device starts an app: the manifest's content
 * providers are installed before Application.onCreate (RendaRiaApplication reads AppProvider there),
 * and each test starts with a fresh EventBus, as each start of the app's process would. Resources
 * that the app builds itself (AppResources) load classes named in XML, as on a device, with the
 * loader of the framework's classes, which here is the sandbox's.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The method is looked up by name on the environment object's own class and called
        // reflectively.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // EventBus keeps its default bus in this static field; setting it to null before the app
        // starts makes getDefault build a fresh one, so no subscriber or sticky event carries over
        // from an earlier test.
        Field bus = sandbox.getRobolectricClassLoader().loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The application only exists after this call, which is why the Resources change below
        // comes after it and the provider flag and bus reset come before.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Object resources = app.getClass().getMethod("getResources").invoke(app);
        Field classLoader = loader.loadClass("android.content.res.Resources").getDeclaredField("mClassLoader");
        classLoader.setAccessible(true);
        // Points the app's Resources at the sandbox loader, so classes named in its XML resolve to
        // the sandbox's copies.
        classLoader.set(resources, loader);
    }
}
