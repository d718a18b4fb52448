/*
 * Starts BackendStandIn when the runner is built, before any sandbox or Application exists. It
 * resets the app's process state before each test, and it keeps the standin package out of
 * Robolectric's instrumented class loader.
 */
package app.again.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.BackendStandIn;

/**
 * Robolectric, with the backend stand-in started before the app reads its URLs, and shared
 * between the app under test and the test itself.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendStandIn.start();
    }

    /** Each test starts as a new process of the app, before Robolectric makes its Application. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // FreshProcess is loaded and called through the sandbox's class loader, so reset acts on
        // the classes the app runs with and not on the runner's own copies. It runs before super,
        // so the Application is made afterwards.
        sandbox.getRobolectricClassLoader().loadClass(FreshProcess.class.getName())
                .getMethod("reset", ClassLoader.class).invoke(null, sandbox.getRobolectricClassLoader());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves the standin classes to the parent loader, so the app and the
        // test see one BackendStandIn; this is also why AppRunner.stored needs reflection.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
