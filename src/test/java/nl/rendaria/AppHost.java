/*
 * Tests seed and read the app's data through its content provider with put and find, both on URIs
 * built from AUTHORITY, and StartedWithStoredEvent does the same before the app's own start. Api
 * is a per-test rule that starts the API server, points the app at it through a system property
 * and sends requests as a second client. After an action, until or settle drive the pending work:
 * settle alternates runStartedServices with idling the main looper until several rounds in a row
 * find nothing to do. texts, laidOut and assertLastEvent then inspect the resulting views and
 * analytics.
 */
package nl.rendaria;

import static java.nio.charset.StandardCharsets.UTF_8;
import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.rendaria.model.sync.Event;
import nl.rendaria.stub.api.FestivalApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part of running the app under Robolectric: started services are run the way the
 * system would run them, and the main looper is run until background work has landed.
 */
public final class AppHost {

    /**
     * Every URI in put, find and StartedWithStoredEvent is built from this authority, so they all
     * read and write the same provider.
     */
    public static final String AUTHORITY = "nl.rendaria.wonderfeel.provider";

    private AppHost() {
    }

    /** The app as it starts on a device where an earlier sync stored the event (its colours and place). */
    public static class StartedWithStoredEvent extends RendaRiaApplication {
        @Override
        public void onCreate() {
            // The event is stored before super.onCreate, so anything the app's onCreate reads from
            // the provider already finds it; that needs the providers installed first, which
            // AppTestRunner arranges.
            Event event = new Event();
            event.name = "Test Fest";
            event.baseColor = "#336699";
            event.accentColor = "#FF8800";
            event.latitude = 52.0907;
            event.longitude = 5.1214;
            event.radius = 1500;
            cupboard().withContext(this).put(UriHelper.with(AUTHORITY).getUri(Event.class), event);
            super.onCreate();
        }
    }

    /** The festival API stand-in on a free port for one test, with the app pointed at it. */
    public static class Api extends ExternalResource {
        public FestivalApiServer server;

        @Override
        protected void before() throws IOException {
            // A new server for every test, so edits and deletions made by one test never reach the
            // next.
            server = new FestivalApiServer(0);
            // ApiHelper builds a new ApiClient for each call, so this is read at the first request.
            System.setProperty("rendaria.api.url", server.getUrl());
        }

        @Override
        protected void after() {
            server.stop();
            // Clearing the property matters beyond this test: StartApp starts its own server only
            // when the property is unset.
            System.clearProperty("rendaria.api.url");
        }

        /** Another user's request to the API; token may be null. */
        public String post(String path, String token, String body) throws IOException {
            HttpURLConnection connection = open(path, token);
            // setDoOutput makes the request a POST; the body is sent as UTF-8 bytes with no
            // content type set.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(UTF_8));
            // getInputStream throws an IOException for an error status, so a rejected request
            // fails the test instead of returning the error body.
            return new String(connection.getInputStream().readAllBytes(), UTF_8);
        }

        public String get(String path, String token) throws IOException {
            return new String(open(path, token).getInputStream().readAllBytes(), UTF_8);
        }

        private HttpURLConnection open(String path, String token) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
            if (token != null) {
                // A null token sends the request with no Authorization header, as an anonymous
                // client.
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            return connection;
        }
    }

    /** Stores an entity through the app's content provider, as sync does. */
    public static <T> T put(T entity) {
        cupboard().withContext(RuntimeEnvironment.getApplication()).put(UriHelper.with(AUTHORITY).getUri(entity.getClass()), entity);
        return entity;
    }

    /** The first stored entity of a type that matches the selection, or null. */
    public static <T> T find(Class<T> type, String selection, String argument) {
        return cupboard().withContext(RuntimeEnvironment.getApplication()).query(UriHelper.with(AUTHORITY).getUri(type), type)
                .withSelection(selection, argument).get();
    }

    /** The texts of the shown views under root, in order, one a line; a collapsing header shows its title. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible or the view is not
        // attached, so a hidden branch contributes nothing, its children included.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no blank lines; a Button, being a TextView, adds its label too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The collapsing header draws its title itself rather than through a TextView child, so it
        // is read here or it would be missing from the output.
        if (view instanceof CollapsingToolbarLayout && ((CollapsingToolbarLayout) view).getTitle() != null) {
            out.append(((CollapsingToolbarLayout) view).getTitle()).append('\n');
        }
        // Depth-first in child order, each view before its children: a layout holding TextViews
        // "A" and "B" gives "A\nB\n".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays a view out on a large screen, so that a list binds every row. */
    public static <T extends View> T laidOut(T view) {
        // EXACTLY pins both sides to 5000 px; a list binds only the rows that fit, so with this
        // much room an ordinary list binds them all.
        view.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 5000, 5000);
        return view;
    }

    /**
     * Runs the main looper until done holds (at most 3 s): loaders, AsyncTasks and Glide work on
     * background threads and answer on the main looper. Tells whether done came to hold.
     */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms so background threads can post, then runs what they posted; 300
        // rounds give the 3 s limit. A condition that already holds returns at once without
        // idling.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that the last round's idle counts.
        return done.getAsBoolean();
    }

    /** The last event logged to Firebase Analytics has this name and these key=value parameters. */
    public static void assertLastEvent(String name, String... params) {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        // Only the last event is checked, and at least one must have been logged or get throws
        // IndexOutOfBoundsException.
        Pair<String, Bundle> event = events.get(events.size() - 1);
        assertEquals(name, event.first);
        for (String param : params) {
            // The limit of 2 keeps any later '=' in the value: "item_name=a=b" checks key
            // item_name against "a=b".
            String[] keyValue = param.split("=", 2);
            // A missing key reads as "", so "key=" passes when the key is absent; the whole param
            // string is the failure message.
            assertEquals(param, keyValue[1], String.valueOf(event.second.getString(keyValue[0], "")));
        }
    }

    /** Runs every service the app has started; an IntentService handles its intent, as on a device. */
    @SuppressWarnings("unchecked")
    public static boolean runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        Intent intent;
        // getNextStartedService takes each intent off the queue, so none runs twice, and a service
        // started by one running here is picked up by this same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            // An IntentService would hand its intent to a worker thread; calling the protected
            // onHandleIntent directly runs it on this thread, so it finishes before the loop moves
            // on.
            if (controller.get() instanceof IntentService) {
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(controller.get(), intent);
            } else {
                // Other services get one onStartCommand with flags 0 and start id 1.
                controller.startCommand(0, 1);
            }
            // Each service is destroyed right after its work, as after stopSelf.
            controller.destroy();
            ran = true;
        }
        // True when at least one service ran, which settle counts as a busy round.
        return ran;
    }

    /** Runs the started services and the main looper until both are quiet for a while (at most a few seconds). */
    public static void settle() throws Exception {
        // quiet counts rounds in a row with no service run and an idle main looper; five such
        // rounds end the loop, and at most 100 rounds are made.
        int quiet = 0;
        for (int round = 0; round < 100 && quiet < 5; round++) {
            boolean busy = runStartedServices();
            // isIdle is asked before idle runs the pending messages, so messages found waiting
            // mark the round busy.
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            // At 30 ms a round, settling takes at least 150 ms (five quiet rounds) and sleeps at
            // most about 3 s.
            Thread.sleep(30);
        }
    }
}
