package nl.rendaria;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;

import nl.littlerobots.cupboard.tools.provider.UriHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part of running the app under Robolectric: started services are run the way the
 * system would run them, and the main looper is run until background work has landed.
 */
public final class AppHost {

    public static final String AUTHORITY = "nl.rendaria.wonderfeel.provider";

    private AppHost() {
    }

    /** Stores an entity through the app's content provider, as sync does. */
    public static <T> T put(T entity) {
        cupboard().withContext(RuntimeEnvironment.getApplication()).put(UriHelper.with(AUTHORITY).getUri(entity.getClass()), entity);
        return entity;
    }

    /** The texts of the shown views under root, in order, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs every service the app has started; an IntentService handles its intent, as on a device. */
    @SuppressWarnings("unchecked")
    public static boolean runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            if (controller.get() instanceof IntentService) {
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(controller.get(), intent);
            } else {
                controller.startCommand(0, 1);
            }
            controller.destroy();
            ran = true;
        }
        return ran;
    }

    /** Runs the started services and the main looper until both are quiet for a while (at most a few seconds). */
    public static void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 100 && quiet < 5; round++) {
            boolean busy = runStartedServices();
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(30);
        }
    }
}
