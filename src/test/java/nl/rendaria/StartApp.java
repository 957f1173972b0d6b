/*
 * Runs the app once from a command line, the way a device would start it. The API server lives for
 * the whole class; the test builds the launch intent from -Dopen, resolves it through the package
 * manager to an explicit activity, settles the work the application's start queued, then launches.
 * launch keeps following started activities until one stays, and that activity's decor view is
 * both printed as text and drawn into a PNG.
 */
package nl.rendaria;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import nl.rendaria.stub.api.FestivalApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: "Start the app"): the festival API stand-in on this machine (unless
 * -Drendaria.api.url names one already running), the manifest's launcher activity under
 * Robolectric, the first sync; then prints the visible texts and writes target/screen.png.
 * -Dopen=TAB or -Dopen=rendaria://HOST/ID opens that screen instead.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Stays null when an API URL was supplied from outside, so stopServer leaves that server
     * alone.
     */
    private static FestivalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppHost.Api clears this property after its tests, so its servers' addresses are not
        // picked up here.
        if (System.getProperty("rendaria.api.url") == null) {
            server = new FestivalApiServer(0);
            System.setProperty("rendaria.api.url", server.getUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        // The empty default leaves the launcher intent as is.
        String open = System.getProperty("open", "");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (open.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(open));
        }
        // The first activity that resolves wins; with none, get(0) throws and the run stops there.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        // Made explicit, so launch can load the activity class from the component name.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        if (!open.isEmpty() && !open.contains("://")) {
            // Any other value, such as a tab name, rides along as the "tab" extra on the resolved
            // intent.
            intent.putExtra("tab", open);
        }
        // Settling first runs the services the application queued while starting, such as the
        // first sync, so the screen opens on synced data.
        AppHost.settle();
        Activity activity = launch(intent);

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + AppHost.texts(root));

        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, that is 720 by
        // 1280 pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode this draws real pixels into the bitmap.
        root.draw(new Canvas(screen));
        File png = new File("target/screen.png");
        // The target folder must already exist, as FileOutputStream does not create it; PNG is
        // lossless, so the quality of 100 is ignored.
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Launches the activity, settles, and follows any activity it starts in turn (a deep link's redirect). */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.settle();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // A started activity with no component, such as an implicit intent for another app, is not
        // followed; otherwise the chain is followed until an activity starts nothing.
        if (next != null && next.getComponent() != null) {
            return launch(next);
        }
        return activity;
    }
}
